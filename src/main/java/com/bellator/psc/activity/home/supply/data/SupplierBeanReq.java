/*
 * Request body for inviting suppliers by text message: a token and a bare list of mobile numbers.
 */
package com.bellator.psc.activity.home.supply.data;

import java.util.List;

/**
 * 短信邀请供应商的请求体
 */
public class SupplierBeanReq {
    private String token;
    /**
     * This is plain strings without names, unlike the merchant invitation's list of contact
     * objects.
     */
    private List<String> mobiles;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }
}
