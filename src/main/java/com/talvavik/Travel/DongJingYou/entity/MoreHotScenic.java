/*
 * Maps one page of the scenic list: items holds the spots, with the same fields as the home feed's
 * hot spots, and _meta says how many pages exist.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

/**
 * One page of scenic spots (HOME_MORE_HOT_SCENIC).
 */
public class MoreHotScenic {
    public List<ItemsBean> items;
    public MetaBean _meta;

    public List<ItemsBean> getItems() { return items; }
    public MetaBean get_meta() { return _meta; }

    public static class ItemsBean {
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

    public static class MetaBean {
        /**
         * An int, unlike the ticket page's String pageCount; it reads 0 when the key is missing,
         * so a loop such as page < pageCount stops paging at once.
         */
        public int pageCount;

        public int getPageCount() { return pageCount; }
    }
}
