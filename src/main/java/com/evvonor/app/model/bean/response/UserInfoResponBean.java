/*
 * Mutable user record whose four fields map one-to-one to RealmHelper's user table columns; the
 * mobile number is the key there, and the login screen compares the password field with the typed
 * one.
 */
package com.evvonor.app.model.bean.response;

public class UserInfoResponBean {

    private String mobile;
    private String password;
    private String nickname;
    private String headimg;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
