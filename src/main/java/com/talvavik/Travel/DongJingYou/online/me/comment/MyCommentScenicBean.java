/*
 * Maps one page of my panorama comments: _meta holds paging counts, _links.next the link to the
 * next page and items the comments. Field and getter names keep their underscores and snake_case,
 * as in get_meta and getPano_id. Renaming one therefore changes the property name a name-based
 * JSON mapper looks for.
 */
package com.talvavik.Travel.DongJingYou.online.me.comment;

import java.util.List;

/**
 * One page of my panorama comments.
 */
public class MyCommentScenicBean {
    private MetaBean _meta;
    private LinksBean _links;
    /**
     * Null if the response has no items key.
     */
    private List<ItemsBean> items;

    public MetaBean get_meta() { return _meta; }
    public void set_meta(MetaBean _meta) { this._meta = _meta; }
    public LinksBean get_links() { return _links; }
    public void set_links(LinksBean _links) { this._links = _links; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    public static class MetaBean {
        /**
         * Ints, so any missing count reads as 0.
         */
        private int currentPage;
        private int pageCount;
        private int totalCount;

        public int getCurrentPage() { return currentPage; }
        public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
        public int getPageCount() { return pageCount; }
        public void setPageCount(int pageCount) { this.pageCount = pageCount; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    }

    public static class LinksBean {
        /**
         * Stays null when the response carries no next link, so check it before calling getHref().
         */
        private NextBean next;

        public NextBean getNext() { return next; }
        public void setNext(NextBean next) { this.next = next; }

        public static class NextBean {
            private String href;//下一页的完整地址

            public String getHref() { return href; }
            public void setHref(String href) { this.href = href; }
        }
    }

    public static class ItemsBean {
        private int id;//评论id
        /**
         * Id of the panorama commented on, distinct from id, which identifies the comment itself.
         */
        private int pano_id;
        private String title;
        private String content;
        /**
         * Kept as the received string; any parsing or formatting is left to the caller.
         */
        private String created_at;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getPano_id() { return pano_id; }
        public void setPano_id(int pano_id) { this.pano_id = pano_id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
    }
}
