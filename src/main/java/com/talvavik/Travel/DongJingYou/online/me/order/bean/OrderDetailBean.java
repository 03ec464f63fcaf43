/*
 * Maps the detail response for one order: data holds ids, status, payment, visit and booker
 * fields, prices, the goods and the travellers. DataBean, LvmamaGoodsBean and
 * TravelOrderTravellersBean all implement Serializable, which serializing DataBean requires of
 * every object it reaches. A new field of a non-serializable type would make that fail at run
 * time. The outer class is not Serializable.
 */
package com.talvavik.Travel.DongJingYou.online.me.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order in full. DataBean is passed to the refund screens as a Serializable extra.
 */
public class OrderDetailBean {

    /**
     * Null when the response carries no data, so check it before reading any order field.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * A string, so compare it against string literals such as "3", not ints.
         */
        private String status;//订单状态 1..7
        private String order_num;
        private String pay_type;
        /**
         * An int, so a missing key reads as 0 seconds remaining.
         */
        private int app_wait_payment_time;//剩余支付时间（秒）
        /**
         * Seconds held as a string, while Java time APIs take milliseconds: parse it and multiply
         * by 1000, e.g. "90" becomes 90000. created_at works the same way.
         */
        private String visit_date;//游玩日期（秒）
        private String quantity;
        private String booker_name;
        private String booker_mobile;
        private String created_at;//下单时间（秒）
        /**
         * An int, while sell_price is a string, so the two need different handling when shown or
         * compared.
         */
        private int total_price;
        private String sell_price;
        /**
         * Null if the goods key is absent; check it before calling getGoods_name().
         */
        private LvmamaGoodsBean lvmamaGoods;
        /**
         * The List is serialized along with DataBean, so whatever implementation is set must be
         * serializable too.
         */
        private List<TravelOrderTravellersBean> travelOrderTravellers;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getOrder_num() { return order_num; }
        public void setOrder_num(String order_num) { this.order_num = order_num; }
        public String getPay_type() { return pay_type; }
        public void setPay_type(String pay_type) { this.pay_type = pay_type; }
        public int getApp_wait_payment_time() { return app_wait_payment_time; }
        public void setApp_wait_payment_time(int app_wait_payment_time) { this.app_wait_payment_time = app_wait_payment_time; }
        public String getVisit_date() { return visit_date; }
        public void setVisit_date(String visit_date) { this.visit_date = visit_date; }
        public String getQuantity() { return quantity; }
        public void setQuantity(String quantity) { this.quantity = quantity; }
        public String getBooker_name() { return booker_name; }
        public void setBooker_name(String booker_name) { this.booker_name = booker_name; }
        public String getBooker_mobile() { return booker_mobile; }
        public void setBooker_mobile(String booker_mobile) { this.booker_mobile = booker_mobile; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public int getTotal_price() { return total_price; }
        public void setTotal_price(int total_price) { this.total_price = total_price; }
        public String getSell_price() { return sell_price; }
        public void setSell_price(String sell_price) { this.sell_price = sell_price; }
        public LvmamaGoodsBean getLvmamaGoods() { return lvmamaGoods; }
        public void setLvmamaGoods(LvmamaGoodsBean lvmamaGoods) { this.lvmamaGoods = lvmamaGoods; }
        public List<TravelOrderTravellersBean> getTravelOrderTravellers() { return travelOrderTravellers; }
        public void setTravelOrderTravellers(List<TravelOrderTravellersBean> travelOrderTravellers) { this.travelOrderTravellers = travelOrderTravellers; }

        public static class LvmamaGoodsBean implements Serializable {
            private String goods_name;

            public String getGoods_name() { return goods_name; }
            public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
        }

        public static class TravelOrderTravellersBean implements Serializable {
            private String credentials_type;//ID_CARD HUZHAO GANGAO TAIBAO
            private String credentials;//证件号码

            public String getCredentials_type() { return credentials_type; }
            public void setCredentials_type(String credentials_type) { this.credentials_type = credentials_type; }
            public String getCredentials() { return credentials; }
            public void setCredentials(String credentials) { this.credentials = credentials; }
        }
    }
}
