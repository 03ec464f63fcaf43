package com.talvavik.Travel.DongJingYou.entity;

/**
 * Public fields line up with the id, dogKind and headLetter keys in the sample.
 */
public class Blood {

    /**
     * id : 1
     * dogKind : 英国斗牛犬
     * headLetter : Y
     */

    public int id;
    public String dogKind;
    public String headLetter;
}
