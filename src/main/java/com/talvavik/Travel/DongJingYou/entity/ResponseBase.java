/*
 * Base for replies that carry only status and msg; ResponseLogin extends it to add data.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * {status, msg}: status "1" means done.
 */
public class ResponseBase {
    /**
     * Compare with "1".equals(getStatus()) so that a null status from a missing key counts as not
     * done instead of throwing.
     */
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
