/*
 * Immutable pair of a title and an int image value, both fixed in the constructor.
 */
package com.evvonor.app.model.bean.local;

public class MyIconbean {

    private String title;
    private int img;

    public MyIconbean(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
