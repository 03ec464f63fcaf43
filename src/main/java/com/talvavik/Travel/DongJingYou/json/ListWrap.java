/*
 * msg and data have no setters, so only a parser that writes fields directly fills them; code
 * alone can also be set later.
 */
package com.talvavik.Travel.DongJingYou.json;

import java.util.List;

/**
 * {code, msg, data} with a list as data.
 */
public class ListWrap<T> {
    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
