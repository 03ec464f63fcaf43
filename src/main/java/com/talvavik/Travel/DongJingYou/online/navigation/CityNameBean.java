/*
 * Holds one city's id and name as strings, both null until set. Being Serializable, it can be put
 * into a Bundle or an Intent.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import java.io.Serializable;

/**
 * One city of the city lists; its id and name go back to the caller as city_id and city_name.
 */
public class CityNameBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
