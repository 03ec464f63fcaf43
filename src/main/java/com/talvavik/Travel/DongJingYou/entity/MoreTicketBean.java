/*
 * Maps one page of ticket products: items lists each product's id, name, price and image, and
 * _meta holds the page count.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

/**
 * One page of ticket products (HOME_MORE_TICKET).
 */
public class MoreTicketBean {
    public List<ItemsBean> items;
    public MetaBean _meta;

    public List<ItemsBean> getItems() { return items; }
    public MetaBean get_meta() { return _meta; }

    public static class ItemsBean {
        public String product_id, product_name, price, images;

        public String getProduct_id() { return product_id; }
        public String getProduct_name() { return product_name; }
        public String getPrice() { return price; }
        public String getImages() { return images; }
    }

    public static class MetaBean {
        /**
         * Text, not an int, so it must be parsed before it is compared with a page number; a
         * missing key leaves it null, and Integer.parseInt would then throw.
         */
        public String pageCount;

        public String getPageCount() { return pageCount; }
    }
}
