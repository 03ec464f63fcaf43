/*
 * Carries the booking person's details for an order; the constructor sets them once, and after
 * that they can only be read.
 */
package com.talvavik.Travel.DongJingYou.entity;

/**
 * 提交订单-预定人, sent as JSON.
 */
public class OrderTicketUserBean {

    private String name;
    private String mobile;
    private String credentials;
    private String credentialsType;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles and sends
     * each value under the wrong key.
     */
    public OrderTicketUserBean(String name, String mobile, String credentials, String credentialsType) {
        this.name = name;
        this.mobile = mobile;
        this.credentials = credentials;
        this.credentialsType = credentialsType;
    }

    public String getName() { return name; }
    public String getMobile() { return mobile; }
    public String getCredentials() { return credentials; }
    public String getCredentialsType() { return credentialsType; }
}
