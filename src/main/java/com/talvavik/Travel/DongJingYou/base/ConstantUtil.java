/*
 * Holds one public, non-final static, so any code can change the paging start.
 */
package com.talvavik.Travel.DongJingYou.base;

public class ConstantUtil {
    /**
     * First page asked for by pull-up paging: page 1 comes with the first load.
     */
    public static int initPagerCount = 2;
}
