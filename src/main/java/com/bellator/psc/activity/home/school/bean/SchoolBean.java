/*
 * Article list item: id, title, description, image and a link flag with its URL.
 */
package com.bellator.psc.activity.home.school.bean;

/**
 * 好哇学堂文章：is_link 为 true 时打开 link，否则按 id 查看详情
 */
public class SchoolBean {
    /**
     * Kept as a string, so ids are compared as text rather than as numbers.
     */
    private String id;
    private String title;
    private String desc;
    private String img_url;
    private boolean is_link;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * The bean getter is isIs_link because the property name already starts with is_.
     */
    public boolean isIs_link() {
        return is_link;
    }

    public void setIs_link(boolean is_link) {
        this.is_link = is_link;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
