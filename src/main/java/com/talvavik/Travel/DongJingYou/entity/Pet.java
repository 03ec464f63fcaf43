/*
 * Serializable pet record of public fields only; it declares no serialVersionUID, so changing its
 * fields stops previously serialized copies from being read back.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.io.Serializable;

public class Pet implements Serializable {

    /**
     * id : 1
     * sex : 1
     * second_birthday : 0
     * birthday : 20140103
     * blood_line : 博美
     * add_time : 0
     * host : 1836
     */
    public int id;
    public String name;
    public int sex;
    public long secondBirthday;
    public long birthday;
    public String bloodLine;
    public long addTime;
    public int host;

}
