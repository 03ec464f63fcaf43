/*
 * Carries one scenic spot's detail under data, next to a status string; every value except one
 * boolean flag is text.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * Hot scenic spot detail (HOT_SCENIC_DETAIL).
 */
public class HotScenicDetail {
    public String status;
    public DataBean data;

    public String getStatus() { return status; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A primitive boolean, so an absent key reads as false, never null.
         */
        public boolean lvmama_is_buy;
        /**
         * is_collect and price stay strings that callers compare or parse as text, and any absent
         * key leaves its field null.
         */
        public String id, is_collect, price, phone, address, details, level, title, thumb, lvmama_scenic_id;

        public boolean getLvmama_is_buy() { return lvmama_is_buy; }
        public String getId() { return id; }
        public String getIs_collect() { return is_collect; }
        public String getPrice() { return price; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public String getDetails() { return details; }
        public String getLevel() { return level; }
        public String getTitle() { return title; }
        public String getThumb() { return thumb; }
        public String getLvmama_scenic_id() { return lvmama_scenic_id; }
    }
}
