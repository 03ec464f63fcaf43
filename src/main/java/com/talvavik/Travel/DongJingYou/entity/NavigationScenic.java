/*
 * Wraps the list of scenic spots placed on the map. Each item carries an id, a title, a thumbnail
 * and its position as lat and lng strings.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * NAVIGATION_SCENIC response: the scenic spots shown as map markers.
 */
public class NavigationScenic {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Only the items are Serializable, not the outer wrapper, so a single spot can go into a
     * Bundle or Intent but a NavigationScenic cannot.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private String title;
        private String thumb;
        /**
         * Coordinates are text; Double.parseDouble turns them into numbers but throws
         * NumberFormatException on an empty or malformed value, so check each one before building
         * a position from it.
         */
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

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
    }
}
