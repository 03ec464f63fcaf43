/*
 * Holds, as parsed JSON, the credential type codes a goods accepts, under data.traveller. Both
 * data and the list stay null when the answer lacks them.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.bean;

import java.util.List;

/**
 * Credential types a goods accepts: codes ID_CARD, HUZHAO, GANGAO, TAIBAO.
 */
public class CredentialsType {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<String> traveller;

        public List<String> getTraveller() { return traveller; }
        public void setTraveller(List<String> traveller) { this.traveller = traveller; }
    }
}
