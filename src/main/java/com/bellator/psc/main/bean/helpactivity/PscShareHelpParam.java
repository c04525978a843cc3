/*
 * Mutable holder for the four strings carried by a help share link. Every field has a getter and a
 * setter and starts null, so callers can fill it one value at a time.
 */
package com.bellator.psc.main.bean.helpactivity;

/**
 * 从助力分享链接打开应用时带来的参数（来源、助力码、分享人头像和名字）。
 */
public class PscShareHelpParam {

    private String from;
    private String code;
    private String head_url;
    private String name;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
