/*
 * Holds a status code and message; status is an int, so an absent value reads as 0.
 */
package com.talvavik.Travel.DongJingYou.online.me.bean;

/**
 * 完善账号时发送验证码的返回
 */
public class ThirdLoginResultBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
