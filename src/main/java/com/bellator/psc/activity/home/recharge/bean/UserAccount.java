/*
 * Holds a user's account figures with the user id and last update time: balance, payment deposit,
 * gift cashback, virtual coins and berries. Every value is a String and no parsing or arithmetic
 * happens here.
 */
package com.bellator.psc.activity.home.recharge.bean;

/**
 * 用户信息实体类
 *
 */

public class UserAccount {

    private String user_id;
    /**
     * Amounts are strings, so any reader must parse them and handle null or non-numeric text
     * before doing arithmetic.
     */
    private String amount;//余额
    private String pledge;//支付保证金
    private String pay_total;//礼物打赏返现(豆)
    private String platform_amount;//虚拟币
    private String updated;//最后更新时间
    private String et_amount;//浆果

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }

    public String getPay_total() {
        return pay_total;
    }

    public void setPay_total(String pay_total) {
        this.pay_total = pay_total;
    }

    public String getPlatform_amount() {
        return platform_amount;
    }

    public void setPlatform_amount(String platform_amount) {
        this.platform_amount = platform_amount;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getEt_amount() {
        return et_amount;
    }

    public void setEt_amount(String et_amount) {
        this.et_amount = et_amount;
    }


}
