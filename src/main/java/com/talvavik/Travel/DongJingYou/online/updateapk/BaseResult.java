/*
 * Holds the status and message strings that server replies carry, to be filled in through its
 * setters.
 */
package com.talvavik.Travel.DongJingYou.online.updateapk;

/**
 * {status, msg} part of a server answer.
 */
public class BaseResult {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
