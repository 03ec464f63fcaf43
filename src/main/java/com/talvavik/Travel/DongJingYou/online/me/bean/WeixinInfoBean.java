/*
 * Adds unionid to the five QQ fields inherited from QQInfoBean, so one Weixin result carries six
 * values.
 */
package com.talvavik.Travel.DongJingYou.online.me.bean;

/**
 * 微信授权返回的用户信息
 */
public class WeixinInfoBean extends QQInfoBean {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
