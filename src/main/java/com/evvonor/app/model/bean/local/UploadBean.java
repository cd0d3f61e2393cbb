/*
 * Holds one string field, data, with only a getter.
 */
package com.evvonor.app.model.bean.local;

public class UploadBean {

    private String data;

    public String getData() {
        return data;
    }
}
