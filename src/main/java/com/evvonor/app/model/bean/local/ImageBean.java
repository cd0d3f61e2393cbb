/*
 * Image entry with URL and description that can also wrap further ImageBeans under data.list;
 * every field is read-only from Java.
 */
package com.evvonor.app.model.bean.local;

import java.util.List;

public class ImageBean {

    private String imageurl;
    private String description;
    private DataBean data;

    public String getImageurl() {
        return imageurl;
    }

    public String getDescription() {
        return description;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ImageBean> list;

        public List<ImageBean> getList() {
            return list;
        }
    }
}
