/*
 * Bundles City records, their headLetter strings and a long time value.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

public class CityListMode {
    public List<String> headLetter;
    public List<City> cityList;
    public long time;
}
