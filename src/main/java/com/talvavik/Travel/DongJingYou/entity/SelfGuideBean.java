/*
 * Maps a self-guided tour reply: a status, then under data a title and the list of spots. Each
 * spot carries its position, its scenic and spot ids, a panorama title and an audio address.
 * Callers check status, then data, then the list, since each one is null when the reply leaves it
 * out.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * SELF_GUIDE response: status "1" means OK; data holds the guide title and its spots.
 */
public class SelfGuideBean {
    /**
     * Text, so compare it as "1".equals(status); putting the literal first keeps a null status
     * from throwing.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * Null when the key is missing; guard it before iterating or indexing.
         */
        private List<TravelScenicSpotBean> travelScenicSpot;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TravelScenicSpotBean> getTravelScenicSpot() {
            return travelScenicSpot;
        }

        public void setTravelScenicSpot(List<TravelScenicSpotBean> travelScenicSpot) {
            this.travelScenicSpot = travelScenicSpot;
        }

        /**
         * One spot of the tour; audio_play is the address of its audio guide and may be empty.
         */
        public static class TravelScenicSpotBean implements Serializable {
            /**
             * Spots are Serializable while DataBean is not, so one spot can be passed in a Bundle
             * but the whole reply cannot. lat and lng are text, and parsing them throws on empty
             * or malformed values.
             */
            private String lat;
            private String lng;
            private String scenic_id;
            private String scenic_spot_id;
            private String pano_title;
            /**
             * Test it with TextUtils.isEmpty, which treats null and an empty string alike, before
             * using it.
             */
            private String audio_play;

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getScenic_id() {
                return scenic_id;
            }

            public void setScenic_id(String scenic_id) {
                this.scenic_id = scenic_id;
            }

            public String getScenic_spot_id() {
                return scenic_spot_id;
            }

            public void setScenic_spot_id(String scenic_spot_id) {
                this.scenic_spot_id = scenic_spot_id;
            }

            public String getPano_title() {
                return pano_title;
            }

            public void setPano_title(String pano_title) {
                this.pano_title = pano_title;
            }

            public String getAudio_play() {
                return audio_play;
            }

            public void setAudio_play(String audio_play) {
                this.audio_play = audio_play;
            }
        }
    }
}
