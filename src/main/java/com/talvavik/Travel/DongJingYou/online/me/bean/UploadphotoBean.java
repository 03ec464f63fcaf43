/*
 * Maps an avatar upload reply: an int status, a msg, and a nested data object whose photo_path
 * gives the uploaded photo. data is null when absent, so check getData() before calling
 * getPhoto_path().
 */
package com.talvavik.Travel.DongJingYou.online.me.bean;

/**
 * 头像上传的返回
 */
public class UploadphotoBean {

    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an UploadphotoBean.
     */
    public static class DataBean {
        private String photo_path;

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }
    }
}
