/*
 * Holds the reply to login-type calls: status and msg at the top level, with the token and uc_id
 * under data when the reply includes them.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * 登录/第三方登录/完善信息返回的token
 */
public class LoginBackToken {

    private String status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * data and both of its fields stay null when the reply omits them, so check data before
     * reading the token or uc_id.
     */
    public static class DataBean {
        private String token;
        private String uc_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUc_id() {
            return uc_id;
        }

        public void setUc_id(String uc_id) {
            this.uc_id = uc_id;
        }
    }
}
