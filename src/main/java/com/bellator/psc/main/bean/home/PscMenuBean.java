/*
 * Read-only home menu entry; all four values are strings with no setters, so they are filled from
 * outside and only read here.
 */
package com.bellator.psc.main.bean.home;

/**
 * 首页应用入口：图标、名称，点击时按 event 和 cate_id 跳转。
 */
public class PscMenuBean {

    private String url;
    private String name;
    private String cate_id;
    private String event;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getEvent() {
        return event;
    }
}
