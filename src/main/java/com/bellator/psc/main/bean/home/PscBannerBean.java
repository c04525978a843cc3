/*
 * Read-only banner entry: the image URL plus the event and primary_id pair that together choose
 * the click target.
 */
package com.bellator.psc.main.bean.home;

/**
 * 首页轮播图：图片地址，点击时按 event 和 primary_id 跳转。
 */
public class PscBannerBean {

    private String url;
    private String primary_id;
    private String event;

    public String getUrl() {
        return url;
    }

    public String getPrimary_id() {
        return primary_id;
    }

    public String getEvent() {
        return event;
    }
}
