/*
 * Plain holder for a nested answer: data holds dataProvider, whose entries each pair a date string
 * with a sell price, both kept as text.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

/**
 * Bookable days of one goods with their price (choose-date answer).
 */
public class CheckDataBean {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<DataProviderBean> dataProvider;

        public List<DataProviderBean> getDataProvider() { return dataProvider; }
        public void setDataProvider(List<DataProviderBean> dataProvider) { this.dataProvider = dataProvider; }

        public static class DataProviderBean {
            private String date_format;//yyyy-MM-dd
            /**
             * Kept as a String, so it must be parsed before any arithmetic or comparison.
             */
            private String sell_price;

            public String getDate_format() { return date_format; }
            public void setDate_format(String date_format) { this.date_format = date_format; }
            public String getSell_price() { return sell_price; }
            public void setSell_price(String sell_price) { this.sell_price = sell_price; }
        }
    }
}
