/*
 * Plain holder for one page of collected panoramas, shaped like CollectionNavBean. _meta holds the
 * page count, and items lists collection records, each wrapping its panorama under travelPano. The
 * panorama has a category and three counters in place of distance and price.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

/**
 * My collected panoramas (type 2), one page.
 */
public class CollectionVrBean {
    private MetaBean _meta;
    /**
     * Null until set; no empty list is created here.
     */
    private List<ItemsBean> items;

    public MetaBean get_meta() { return _meta; }
    public void set_meta(MetaBean _meta) { this._meta = _meta; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    public static class MetaBean {
        /**
         * Number of pages; reads 0 if never set.
         */
        private int pageCount;

        public int getPageCount() { return pageCount; }
        public void setPageCount(int pageCount) { this.pageCount = pageCount; }
    }

    public static class ItemsBean {
        private String id;//收藏记录id
        private boolean selected;//编辑模式下是否选中，仅本地使用
        private TravelPanoBean travelPano;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public TravelPanoBean getTravelPano() { return travelPano; }
        public void setTravelPano(TravelPanoBean travelPano) { this.travelPano = travelPano; }

        public static class TravelPanoBean {
            /**
             * The panorama's own id, not the collection record id one level up.
             */
            private String id;
            private String title;
            private String address;
            /**
             * The only field here that CollectionVrVideoBean's video does not have.
             */
            private String category;
            /**
             * The comment, praise and view counts are ints that read 0 when never set, so a
             * missing counter looks the same as zero.
             */
            private int comment_num;
            private int praise_num;
            private int view_num;
            /**
             * Also an int, 0 when never set.
             */
            private int level;
            private String thumb;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public String getCategory() { return category; }
            public void setCategory(String category) { this.category = category; }
            public int getComment_num() { return comment_num; }
            public void setComment_num(int comment_num) { this.comment_num = comment_num; }
            public int getPraise_num() { return praise_num; }
            public void setPraise_num(int praise_num) { this.praise_num = praise_num; }
            public int getView_num() { return view_num; }
            public void setView_num(int view_num) { this.view_num = view_num; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
        }
    }
}
