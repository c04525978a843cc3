/*
 * Holds a page url and the role_id to switch to before opening it; TrendNoticePar extends it and
 * WelcomeMessage uses it as its par.
 */
package com.bellator.psc.data.message;

/**
 * 自定义消息 body.par 里的跳转参数：页面地址和打开它要切换到的角色。
 */
public class UrlPar {

    private String url;
    private String role_id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }
}
