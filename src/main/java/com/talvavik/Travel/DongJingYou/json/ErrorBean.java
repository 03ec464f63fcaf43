package com.talvavik.Travel.DongJingYou.json;

/**
 * Pairs an error code with its message; both fields are final and set once.
 */
public class ErrorBean {
    public final int code;
    public final String msg;

    public ErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
