/*
 * Share payload whose four fields are set only through the constructor; icon is the only field
 * with a getter.
 */
package com.bellator.psc.main.bean;

/**
 * 分享内容，以 JSON（title、url、icon、desc）交给微信分享。
 */
public class PscShare {

    private String title;
    private String url;
    private String icon;
    private String desc;

    public PscShare(String title, String url, String icon, String desc) {
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }
}
