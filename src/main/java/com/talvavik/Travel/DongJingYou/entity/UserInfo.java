/*
 * Maps the user-info reply: status and msg, then under data the nick name, gender, birthday,
 * profession, email and mobile. Every field except birthday is text and null when absent.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * 用户信息(USER_INFO)，birthday为秒
 */
public class UserInfo {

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

    public static class DataBean {
        private String nick_name;
        /**
         * Kept as text, so code that maps it to a label must compare strings and handle null.
         */
        private String gender;
        /**
         * Seconds, not the milliseconds that java.util.Date and System.currentTimeMillis use, so
         * multiply by 1000 before converting: 86400 becomes 86400000 ms, one day after the epoch.
         * A missing key leaves 0, which converts to the epoch date itself rather than to an empty
         * value.
         */
        private long birthday;
        private String profession;
        private String email;
        private String mobile;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
