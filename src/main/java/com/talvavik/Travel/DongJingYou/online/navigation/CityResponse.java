/*
 * Serializable wrapper that carries a list of CityNameBean entries, which is set and read as a
 * whole through its getter and setter.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import java.io.Serializable;
import java.util.List;

public class CityResponse implements Serializable{
    private List<CityNameBean> items;


    public List<CityNameBean> getItems() {
        return items;
    }

    public void setItems(List<CityNameBean> items) {
        this.items = items;
    }
}
