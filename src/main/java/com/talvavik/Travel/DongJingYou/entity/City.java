package com.talvavik.Travel.DongJingYou.entity;

public class City {

    /**
     * searchNum : 2
     * province : 西藏
     * id : 2
     * cityName : 拉萨市
     * headLetter : L
     * distrct : null
     * clientVisiable : null
     * latitude : null
     * longitude : null
     * cityCode : null
     */

    public String searchNum;
    public String province;
    public int id;
    /**
     * A newly constructed City carries this name until cityName is assigned.
     */
    public String cityName = "北京市";
    public String headLetter;
    public String distrct;
    public String clientVisiable;
    /**
     * Primitive coordinates read 0.0, not null, when unset.
     */
    public double latitude;
    public double longitude;
    public String cityCode;
}
