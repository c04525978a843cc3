/*
 * Adds a cover image string to the url and role_id inherited from UrlPar.
 */
package com.bellator.psc.data.message;

/**
 * 商户动态通知的参数：封面图，以及继承来的跳转地址和角色。
 */
public class TrendNoticePar extends UrlPar {

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
