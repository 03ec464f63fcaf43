/*
 * Maps a video's detail under data: its title, its video address, an id and a boolean flag. There
 * is no status field, so a null data marks a failed reply.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * TRAVEL_VIDEO_DETAIL response: the video's title, its address and its ticket link.
 */
public class VrVideoDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * Null when the key is missing; check it with TextUtils.isEmpty before using it as an
         * address.
         */
        private String video_url;
        private String lvmama_video_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getLvmama_video_id() {
            return lvmama_video_id;
        }

        public void setLvmama_video_id(String lvmama_video_id) {
            this.lvmama_video_id = lvmama_video_id;
        }

        /**
         * Being declared after the methods does not affect how it is read; as a primitive it is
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
