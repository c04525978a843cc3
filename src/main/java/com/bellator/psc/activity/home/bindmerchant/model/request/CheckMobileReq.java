/*
 * Setters only; Gson reads the private fields directly, so it needs no getters, and the keys match
 * the field names.
 */
package com.bellator.psc.activity.home.bindmerchant.model.request;

/**
 * 检查手机号的请求体，用 Gson 转成 JSON 发送。
 */
public class CheckMobileReq {

    private String token;
    private String mobile;

    public void setToken(String token) { this.token = token; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
