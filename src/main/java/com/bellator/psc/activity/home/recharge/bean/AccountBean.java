/*
 * Pairs one account detail record with the AdTitle data (date, recharge and payout totals) that
 * the list adapter shows as a month header.
 */
package com.bellator.psc.activity.home.recharge.bean;

/**
 * 账号Bean
 */

public class AccountBean {

    private AdTitle adTitle;

    private AccountDetail accountDetail;

    public AdTitle getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(AdTitle adTitle) {
        this.adTitle = adTitle;
    }

    public AccountDetail getAccountDetail() {
        return accountDetail;
    }

    public void setAccountDetail(AccountDetail accountDetail) {
        this.accountDetail = accountDetail;
    }
}
