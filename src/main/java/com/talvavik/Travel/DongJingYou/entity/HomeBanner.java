/*
 * Maps the home feed reply into four lists under data: banners, VR entries, hot scenic spots and
 * ticket products. Each list holds a nested bean of public String fields with plain getters.
 * Nothing here parses or checks values, so the caller reads status, then data, then each list, and
 * any of these is null when the reply leaves its key out.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

/**
 * Home feed (HOME_BANNER): banners, VR panoramas, hot scenic spots and ticket products.
 */
public class HomeBanner {
    /**
     * Kept as text, so a status check must compare strings; a missing key leaves it null.
     */
    public String status;
    public DataBean data;

    public String getStatus() { return status; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A name-based JSON mapper such as Gson looks for keys that match these field names
         * exactly, including the capitalised VRProvider and LVProvider, so renaming one silently
         * leaves that list null.
         */
        public List<BannerBean> banner;
        public List<VRProviderBean> VRProvider;
        public List<HotProviderBean> hotProvider;
        public List<LVProviderBean> LVProvider;

        public List<BannerBean> getBanner() { return banner; }
        public List<VRProviderBean> getVRProvider() { return VRProvider; }
        public List<HotProviderBean> getHotProvider() { return hotProvider; }
        public List<LVProviderBean> getLVProvider() { return LVProvider; }

        public static class BannerBean {
            public String id, thumb;

            public String getId() { return id; }
            public String getThumb() { return thumb; }
        }

        public static class VRProviderBean {
            public String id, title, thumb;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getThumb() { return thumb; }
        }

        public static class HotProviderBean {
            /**
             * All counts and the level arrive as strings; parse them before any arithmetic, and
             * expect NumberFormatException on empty or non-numeric text.
             */
            public String id, title, address, praise_num, comment_num, view_num, level, thumb;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getAddress() { return address; }
            public String getPraise_num() { return praise_num; }
            public String getComment_num() { return comment_num; }
            public String getView_num() { return view_num; }
            public String getLevel() { return level; }
            public String getThumb() { return thumb; }
        }

        public static class LVProviderBean {
            /**
             * Ticket products sit one level deeper here than in the ticket page items, so the
             * product is reached through this wrapper field, which may itself be null.
             */
            public TravelLvmamaProduceBean travelLvmamaProduce;

            public TravelLvmamaProduceBean getTravelLvmamaProduce() { return travelLvmamaProduce; }

            public static class TravelLvmamaProduceBean {
                public String product_id, price, product_name, images;

                public String getProduct_id() { return product_id; }
                public String getPrice() { return price; }
                public String getProduct_name() { return product_name; }
                public String getImages() { return images; }
            }
        }
    }
}
