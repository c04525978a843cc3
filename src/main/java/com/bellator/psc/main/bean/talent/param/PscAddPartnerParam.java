/*
 * Write-only request holder, with setters and no getters or checks. Each field keeps whatever
 * string is passed, including null or empty, and nothing here validates the phone or card number
 * format.
 */
package com.bellator.psc.main.bean.talent.param;

/**
 * 申请成为合伙人的请求，以 JSON 发出：微信号、手机号和收款银行卡信息。
 */
public class PscAddPartnerParam {

    private String wx;
    private String mobile;
    private String card_name;
    private String card_num;
    private String card_bank;
    private String card_branch;

    public void setWx(String wx) {
        this.wx = wx;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCard_bank(String card_bank) {
        this.card_bank = card_bank;
    }

    public void setCard_branch(String card_branch) {
        this.card_branch = card_branch;
    }
}
