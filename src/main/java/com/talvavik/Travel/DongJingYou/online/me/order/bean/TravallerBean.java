/*
 * Carries every traveller of an order as six parallel string lists, one list per field, rather
 * than as a list of traveller objects.
 */
package com.talvavik.Travel.DongJingYou.online.me.order.bean;

import java.util.List;

/**
 * 提交订单-旅客, sent as JSON: index i of every list is traveller i.
 */
public class TravallerBean {

    /**
     * The lists are read together by index, so all of them need the same length. A traveller who
     * lacks a field still needs an entry at that index; otherwise later travellers shift onto the
     * wrong values.
     */
    private List<String> name;
    private List<String> enName;
    private List<String> mobile;
    private List<String> email;
    private List<String> credentials;
    private List<String> credentialsType;

    public List<String> getName() { return name; }
    public void setName(List<String> name) { this.name = name; }
    public List<String> getEnName() { return enName; }
    public void setEnName(List<String> enName) { this.enName = enName; }
    public List<String> getMobile() { return mobile; }
    public void setMobile(List<String> mobile) { this.mobile = mobile; }
    public List<String> getEmail() { return email; }
    public void setEmail(List<String> email) { this.email = email; }
    public List<String> getCredentials() { return credentials; }
    public void setCredentials(List<String> credentials) { this.credentials = credentials; }
    public List<String> getCredentialsType() { return credentialsType; }
    public void setCredentialsType(List<String> credentialsType) { this.credentialsType = credentialsType; }
}
