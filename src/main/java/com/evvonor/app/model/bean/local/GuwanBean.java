/*
 * Serializable item that doubles as its own list wrapper: an outer instance holds entries in data,
 * and each entry is again a GuwanBean.
 */
package com.evvonor.app.model.bean.local;

import java.io.Serializable;
import java.util.List;

public class GuwanBean implements Serializable {

    private String id;
    private String title;
    private String date;
    private String preview;
    private List<GuwanBean> data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getPreview() {
        return preview;
    }

    public List<GuwanBean> getData() {
        return data;
    }
}
