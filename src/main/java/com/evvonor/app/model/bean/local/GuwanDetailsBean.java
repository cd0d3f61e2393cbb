/*
 * Serializable detail response whose payload sits in a nested DataBean with title, date,
 * description, preview and tag strings. getData and getTags return null when those fields were
 * never filled.
 */
package com.evvonor.app.model.bean.local;

import java.io.Serializable;
import java.util.List;

public class GuwanDetailsBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String title;
        private String date;
        private String description;
        private String preview;
        private List<String> tags;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getPreview() {
            return preview;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
