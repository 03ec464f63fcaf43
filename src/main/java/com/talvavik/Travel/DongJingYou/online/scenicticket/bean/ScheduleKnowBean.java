/*
 * Holds a goods' booking rules as parsed JSON: the allowed ticket count range and, for the
 * traveller and the booker, one rule string per personal field. Both parties share TravellerBean,
 * so each of its fields holds a rule code, not a person's value.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.bean;

/**
 * Booking rules of a goods: count limits, and per field of traveller and booker a rule such as
 * TRAV_NUM_ALL (one per ticket) or TRAV_NUM_NO (not asked).
 */
public class ScheduleKnowBean {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * maximum and minimum are 0 when absent, so a range check such as minimum <= n <= maximum
         * would then accept only 0.
         */
        private int maximum;
        private int minimum;
        private TravellerBean traveller;
        private TravellerBean booker;

        public int getMaximum() { return maximum; }
        public void setMaximum(int maximum) { this.maximum = maximum; }
        public int getMinimum() { return minimum; }
        public void setMinimum(int minimum) { this.minimum = minimum; }
        public TravellerBean getTraveller() { return traveller; }
        public void setTraveller(TravellerBean traveller) { this.traveller = traveller; }
        public TravellerBean getBooker() { return booker; }
        public void setBooker(TravellerBean booker) { this.booker = booker; }

        /**
         * A missing key leaves a field null, which equals neither TRAV_NUM_ALL nor TRAV_NUM_NO.
         */
        public static class TravellerBean {
            private String name;
            private String credentials;
            private String email;
            private String enName;
            private String mobile;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getCredentials() { return credentials; }
            public void setCredentials(String credentials) { this.credentials = credentials; }
            public String getEmail() { return email; }
            public void setEmail(String email) { this.email = email; }
            public String getEnName() { return enName; }
            public void setEnName(String enName) { this.enName = enName; }
            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
        }
    }
}
