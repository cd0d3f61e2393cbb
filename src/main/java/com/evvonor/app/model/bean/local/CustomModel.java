/*
 * Three public mutable strings with no accessors, read and written directly.
 */
package com.evvonor.app.model.bean.local;

public class CustomModel {

    public String title;
    public String sub;
    public String mUrl;
}
