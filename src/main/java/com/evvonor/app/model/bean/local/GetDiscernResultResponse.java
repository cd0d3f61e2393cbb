/*
 * Serializable result list, each entry with a name, keyword, double score and a nested object
 * holding an image URL and description. There are only getters, so it is filled by field-level
 * deserialization; field names with underscores match keys spelled that way.
 */
package com.evvonor.app.model.bean.local;

import java.io.Serializable;
import java.util.List;

public class GetDiscernResultResponse implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String name;
        private String keyword;
        private double score;
        /**
         * Null when the response has no such object; check it before reading image_url or
         * description.
         */
        private Baike_infoBean baike_info;

        public String getName() {
            return name;
        }

        public String getKeyword() {
            return keyword;
        }

        public double getScore() {
            return score;
        }

        public Baike_infoBean getBaike_info() {
            return baike_info;
        }

        public static class Baike_infoBean implements Serializable {

            private String image_url;
            private String description;

            public String getImage_url() {
                return image_url;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
