/*
 * Read-only news record: title, view count, release time as a long and a cover image path string,
 * with no setters.
 */
package com.evvonor.app.model.bean.local;

public class NewsBean {

    private String title;
    private int pageviews;
    private long releaseCreateTime;
    private String coverimgIconPathList2;

    public String getTitle() {
        return title;
    }

    public int getPageviews() {
        return pageviews;
    }

    public long getReleaseCreateTime() {
        return releaseCreateTime;
    }

    public String getCoverimgIconPathList2() {
        return coverimgIconPathList2;
    }
}
