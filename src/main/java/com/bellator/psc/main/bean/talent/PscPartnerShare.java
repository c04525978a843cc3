/*
 * Holds the single partner share link, read through getUrl.
 */
package com.bellator.psc.main.bean.talent;

/**
 * 合伙人分享链接。
 */
public class PscPartnerShare {

    private String url;

    public String getUrl() {
        return url;
    }
}
