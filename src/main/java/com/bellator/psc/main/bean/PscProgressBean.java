/*
 * Immutable pair of description and date strings fixed in the constructor; the date is stored as
 * given, not parsed.
 */
package com.bellator.psc.main.bean;

/**
 * 售后进度的一步：说明和时间。
 */
public class PscProgressBean {

    private String desc;
    private String date;

    public PscProgressBean(String desc, String date) {
        this.desc = desc;
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }
}
