/*
 * Holds only the logged-in user's uid, with a getter and setter and no checks.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * 登录用户
 */
public class User {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
