/*
 * Holds under data one scenic spot's title, collect state, view, praise and comment counts,
 * panorama address and ticket fields. It has the same shape as PanoramaRoamDetail's data, but it
 * uses private fields with setters and a scenic id where that class has a panorama id. There is no
 * status field, so a null data is the only sign of a failed reply.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * HOT_SCENIC_VR_PANO response: the panorama of a scenic spot with its counts and ticket link.
 */
public class ScenicPanoramaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Text rather than a boolean; compare it as a string, and expect null when the key is
         * absent.
         */
        private String is_collect;
        private String title;
        /**
         * The three counts arrive as text; parse them before any arithmetic, and expect
         * NumberFormatException on empty or non-numeric values.
         */
        private String comment_num;
        private String view_num;
        private String praise_num;
        private String pano_url;
        private String lvmama_scenic_id;

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getView_num() {
            return view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public String getPano_url() {
            return pano_url;
        }

        public void setPano_url(String pano_url) {
            this.pano_url = pano_url;
        }

        public String getLvmama_scenic_id() {
            return lvmama_scenic_id;
        }

        public void setLvmama_scenic_id(String lvmama_scenic_id) {
            this.lvmama_scenic_id = lvmama_scenic_id;
        }

        /**
         * Being declared after the methods changes nothing in how it is read; as a primitive it is
         * false when the key is missing.
         */
        private boolean lvmama_is_buy;

        public boolean getLvmama_is_buy() {
            return lvmama_is_buy;
        }

        public void setLvmama_is_buy(boolean lvmama_is_buy) {
            this.lvmama_is_buy = lvmama_is_buy;
        }
    }
}
