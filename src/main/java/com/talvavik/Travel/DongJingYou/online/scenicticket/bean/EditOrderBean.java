/*
 * Parsed answer of an order action, holding a status, a message for the user and a data object.
 * status is 0 when the key is absent, which is not the success value, and data stays null.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.bean;

/**
 * Answer to an order action: status 1 is success; data carries the new order's id.
 */
public class EditOrderBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String id;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
