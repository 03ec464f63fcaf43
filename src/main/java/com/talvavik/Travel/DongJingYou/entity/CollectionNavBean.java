/*
 * Plain holder for one page of collected scenic spots. _meta carries the page count, and items
 * lists collection records, each wrapping its spot under travelScenic. It has only accessors and
 * no logic.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

/**
 * My collected scenic spots (type 1), one page.
 */
public class CollectionNavBean {
    private MetaBean _meta;
    /**
     * May be null until set; this class does not create an empty list.
     */
    private List<ItemsBean> items;

    public MetaBean get_meta() { return _meta; }
    public void set_meta(MetaBean _meta) { this._meta = _meta; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    public static class MetaBean {
        /**
         * Number of pages; an int field that was never set reads 0.
         */
        private int pageCount;

        public int getPageCount() { return pageCount; }
        public void setPageCount(int pageCount) { this.pageCount = pageCount; }
    }

    public static class ItemsBean {
        private String id;//收藏记录id
        private boolean selected;//编辑模式下是否选中，仅本地使用
        private TravelScenicBean travelScenic;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public TravelScenicBean getTravelScenic() { return travelScenic; }
        public void setTravelScenic(TravelScenicBean travelScenic) { this.travelScenic = travelScenic; }

        public static class TravelScenicBean {
            /**
             * The spot's own id, not the collection record id one level up.
             */
            private String id;
            private String title;
            private String address;
            /**
             * Like price, a String, so it must be parsed before comparing or formatting; for
             * example, "1500" becomes 1.5 km.
             */
            private String distance;//距离（米）
            private String price;
            /**
             * Reads 0 when never set.
             */
            private int level;
            private String thumb;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public String getDistance() { return distance; }
            public void setDistance(String distance) { this.distance = distance; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public int getLevel() { return level; }
            public void setLevel(int level) { this.level = level; }
            public String getThumb() { return thumb; }
            public void setThumb(String thumb) { this.thumb = thumb; }
        }
    }
}
