/*
 * Monthly summary row for account details, read-only through its three getters.
 */
package com.bellator.psc.activity.home.recharge.bean;

/**
 * 账户明细里一个月的统计：date 月份，recharge 充值合计，payout 支出合计（数字字符串）。
 */
public class AdTitle {

    private String date;
    private String recharge;
    private String payout;

    public String getDate() { return date; }
    public String getRecharge() { return recharge; }
    public String getPayout() { return payout; }
}
