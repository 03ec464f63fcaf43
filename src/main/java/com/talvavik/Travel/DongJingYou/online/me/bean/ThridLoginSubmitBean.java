/*
 * Holds the user fields sent for a third-party login, all strings with snake_case names. It covers
 * what WeixinInfoBean holds plus talvavik_user_info. The avatar and name sit under avatar_hd and
 * username rather than iconurl and screen_name, so a name-based copy between the two misses those
 * fields.
 */
package com.talvavik.Travel.DongJingYou.online.me.bean;

/**
 * 第三方登录提交的userInfo
 */
public class ThridLoginSubmitBean {

    private String access_token;
    private String avatar_hd;
    private String openid;
    private String username;
    private String expires_in;
    /**
     * Only the Weixin bean has a unionid to fill this from; QQInfoBean has none.
     */
    private String unionid;
    private String talvavik_user_info;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAvatar_hd() {
        return avatar_hd;
    }

    public void setAvatar_hd(String avatar_hd) {
        this.avatar_hd = avatar_hd;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getTalvavik_user_info() {
        return talvavik_user_info;
    }

    public void setTalvavik_user_info(String talvavik_user_info) {
        this.talvavik_user_info = talvavik_user_info;
    }
}
