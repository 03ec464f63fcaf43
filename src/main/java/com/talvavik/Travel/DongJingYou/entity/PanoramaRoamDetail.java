/*
 * Maps a dynamic panorama's detail under data: title, counts, panorama address and a boolean flag.
 * There is no status field, so a caller can only tell success by data being non-null.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * Dynamic panorama detail (PANORAMA_ROAM_DETAIL).
 */
public class PanoramaRoamDetail {
    public DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Primitive, so it is false whenever the key is missing.
         */
        public boolean lvmama_is_buy;
        public String is_collect, title, comment_num, view_num, praise_num, pano_url, lvmama_pano_id;

        public boolean getLvmama_is_buy() { return lvmama_is_buy; }
        public String getIs_collect() { return is_collect; }
        public String getTitle() { return title; }
        public String getComment_num() { return comment_num; }
        public String getView_num() { return view_num; }
        public String getPraise_num() { return praise_num; }
        public String getPano_url() { return pano_url; }
        public String getLvmama_pano_id() { return lvmama_pano_id; }
    }
}
