/*
 * Mutable record of a title, a cover image path and a video path, each null until set.
 */
package com.evvonor.app.model.bean.local;

public class DuanlianBean {

    private String title;
    private String coverImg;
    private String videoPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
