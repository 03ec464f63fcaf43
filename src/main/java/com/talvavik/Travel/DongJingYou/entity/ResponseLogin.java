/*
 * Adds the member's nick name and photo path under data to the inherited status and msg; both stay
 * null if the reply omits them.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * The member's profile as the server returns it after login; also the stored user info.
 */
public class ResponseLogin extends ResponseBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only these two fields, so a name-based mapper such as Gson skips any other profile key
     * in the reply.
     */
    public static class DataBean {
        private String nick_name;
        private String photo_path;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }
    }
}
