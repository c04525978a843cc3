/*
 * Mutable registration request filled through setters. merchant_mode is the only field that can be
 * read back.
 */
package com.bellator.psc.main.bean.request;

/**
 * 商户注册请求，以 JSON 发出：商户名、负责人、经营模式、经营类型（id 和名称）、邀请码。
 */
public class PscRegisterParam {

    /**
     * The token sits in the body alongside the form fields.
     */
    private String token;
    private String merchant_name;
    private String leader;
    private String merchant_mode;
    /**
     * The category id and name are set separately, and nothing here keeps the two consistent with
     * each other.
     */
    private String operate_category_id;
    private String operate_category_name;
    /**
     * Nothing here requires an invite code. If it is never set, it stays null.
     */
    private String invite_code;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getMerchant_mode() {
        return merchant_mode;
    }

    public void setMerchant_mode(String merchant_mode) {
        this.merchant_mode = merchant_mode;
    }

    public void setOperate_category_id(String operate_category_id) {
        this.operate_category_id = operate_category_id;
    }

    public void setOperate_category_name(String operate_category_name) {
        this.operate_category_name = operate_category_name;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
