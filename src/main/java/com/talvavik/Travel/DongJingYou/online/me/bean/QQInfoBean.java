/*
 * Holds the user fields of a QQ authorization result, all as strings with snake_case names and one
 * getter and setter each; WeixinInfoBean extends it with unionid.
 */
package com.talvavik.Travel.DongJingYou.online.me.bean;

/**
 * QQ授权返回的用户信息
 */
public class QQInfoBean {

    private String access_token;
    private String iconurl;
    private String openid;
    private String screen_name;
    /**
     * A string, not a number, so callers parse it before any arithmetic.
     */
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
