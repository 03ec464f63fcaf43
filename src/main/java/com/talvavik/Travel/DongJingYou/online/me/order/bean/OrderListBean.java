/*
 * Holds one page of the order list as parsed from JSON: paging counters, a link to the following
 * page and the order rows. Every nested type is a plain holder with getters and setters and checks
 * nothing. An absent key therefore leaves an int at 0 and a reference at null. Callers read _meta
 * to know where they are and follow _links.next for more rows. Single ItemsBean rows are handed on
 * to other screens.
 */
package com.talvavik.Travel.DongJingYou.online.me.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of my orders: the paging meta, the link to the next page and the order rows.
 */
public class OrderListBean {

    /**
     * Null until set, so callers must check it before reading the counters.
     */
    private MetaBean _meta;
    private LinksBean _links;
    /**
     * Rows of this page only; null, not empty, when the list was never set.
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
         * Both counters stay 0 when absent, so a check such as currentPage < pageCount is false
         * for an answer without meta.
         */
        private int currentPage;
        private int pageCount;

        public int getCurrentPage() { return currentPage; }
        public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
        public int getPageCount() { return pageCount; }
        public void setPageCount(int pageCount) { this.pageCount = pageCount; }
    }

    public static class LinksBean {
        /**
         * Null when never set, so read href only after a null check.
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

    /**
     * One order row. It is passed to the refund screens as a Serializable extra.
     */
    public static class ItemsBean implements Serializable {
        /**
         * Being a static nested class, an ItemsBean serializes without its enclosing page. It
         * declares no serialVersionUID, so the runtime computes a default one from the class, and
         * changing the fields changes that value.
         */
        private int id;
        private String order_num;//订单编号
        private String goods_name;
        private String product_name;
        private int sell_price;//单价
        private int status;//1待支付 2已取消 3待使用 4已完成 5退款审核中 6已退款 7已过期
        private String visit_date;//游玩日期
        private int quantity;//数量

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getOrder_num() { return order_num; }
        public void setOrder_num(String order_num) { this.order_num = order_num; }
        public String getGoods_name() { return goods_name; }
        public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        public String getProduct_name() { return product_name; }
        public void setProduct_name(String product_name) { this.product_name = product_name; }
        public int getSell_price() { return sell_price; }
        public void setSell_price(int sell_price) { this.sell_price = sell_price; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getVisit_date() { return visit_date; }
        public void setVisit_date(String visit_date) { this.visit_date = visit_date; }
        public int getQuantity() { return quantity; }
        public void setQuantity(int quantity) { this.quantity = quantity; }
    }
}
