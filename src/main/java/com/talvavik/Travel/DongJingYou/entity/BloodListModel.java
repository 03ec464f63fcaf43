/*
 * Carries a list of Blood records plus a separate list of headLetter strings; nothing here links
 * the two.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.util.List;

public class BloodListModel {
    /**
     * dogsList : [{"id":1,"dogKind":"英国斗牛犬","headLetter":"Y"}]
     * headLetterList : ["Y"]
     */
    public List<Blood> dogsList;
    public List<String> headLetterList;
}
