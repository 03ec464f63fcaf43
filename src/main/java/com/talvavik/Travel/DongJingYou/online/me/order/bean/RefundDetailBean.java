/*
 * Holds the refund request of one order as parsed from JSON, wrapped in a data object. Fields are
 * filled only through setters, so a missing key leaves strings null and numbers 0.
 */
package com.talvavik.Travel.DongJingYou.online.me.order.bean;

/**
 * The refund request of one order.
 */
public class RefundDetailBean {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * A pay_status of 0 and an amount of 0 are also what an empty data object gives, so a zero
     * here does not by itself prove that a request exists.
     */
    public static class DataBean {
        private String created_at;//申请时间
        private String content;//退款原因
        private int pay_status;//0申请退款 1申请成功 2申请失败 3退款失败 4退款成功
        private int lvmama_factorage;//手续费
        private int lvmama_refund_amount;//退款金额

        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getPay_status() { return pay_status; }
        public void setPay_status(int pay_status) { this.pay_status = pay_status; }
        public int getLvmama_factorage() { return lvmama_factorage; }
        public void setLvmama_factorage(int lvmama_factorage) { this.lvmama_factorage = lvmama_factorage; }
        public int getLvmama_refund_amount() { return lvmama_refund_amount; }
        public void setLvmama_refund_amount(int lvmama_refund_amount) { this.lvmama_refund_amount = lvmama_refund_amount; }
    }
}
