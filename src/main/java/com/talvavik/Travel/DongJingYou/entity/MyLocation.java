/*
 * A plain pair of public latitude and longitude doubles, both 0.0 until assigned.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * 定位的数据
 */
public class MyLocation {
    public double latitude;
    public double longitude;
}
