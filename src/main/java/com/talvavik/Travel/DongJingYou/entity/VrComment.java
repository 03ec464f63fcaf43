/*
 * Maps one page of comments: items gives each comment's author nick name, text and creation time,
 * and _meta holds the page count.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

/**
 * One page of the comments on a panorama, scenic spot or video, with the page count in _meta.
 */
public class VrComment {
    private List<ItemsBean> items;
    /**
     * Reuses VrPanorama.MetaBean, so any change to that class also changes how this page count is
     * read; a missing count reads as 0.
     */
    private VrPanorama.MetaBean _meta;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public VrPanorama.MetaBean get_meta() {
        return _meta;
    }

    public void set_meta(VrPanorama.MetaBean _meta) {
        this._meta = _meta;
    }

    public static class ItemsBean {
        private String nick_name;
        private String content;
        /**
         * Kept as the raw text from the reply, with no format check here, so any formatting or
         * sorting by time must parse it first.
         */
        private String created_at;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
