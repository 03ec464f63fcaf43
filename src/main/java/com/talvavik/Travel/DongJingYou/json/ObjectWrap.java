/*
 * T is erased at run time, so Gson must be given the full parameterised type, for example through
 * a TypeToken, to build data.
 */
package com.talvavik.Travel.DongJingYou.json;

/**
 * {code, msg, data} with one object as data.
 */
public class ObjectWrap<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
