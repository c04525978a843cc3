/*
 * Groups five related records into one list entry on top of BaseInfo: a staff reward log, a
 * member, an order, a customer recommendation and a user record of type CWeixinUserBean. Each
 * getter returns the object reference it holds, each setter replaces it, and any of the five stays
 * null until set.
 */
package com.bellator.psc.data.market;

import com.bellator.psc.data.BaseInfo;

public class ListBean extends BaseInfo{

    /**
     * Field names keep the capitalised spelling of their types, so any name-based mapping must use
     * these exact names.
     */
    private CStaffRewardLogBean CStaffRewardLog;
    private CWeixinUserBean CWeixinUser;
    private CMemberBean CMember;
    private COrderBean COrder;
    private CCustomerRecommendBean CCustomerRecommend;

    public CStaffRewardLogBean getCStaffRewardLog() {
        return CStaffRewardLog;
    }

    public void setCStaffRewardLog(CStaffRewardLogBean CStaffRewardLog) {
        this.CStaffRewardLog = CStaffRewardLog;
    }

    public CWeixinUserBean getCWeixinUser() {
        return CWeixinUser;
    }

    public void setCWeixinUser(CWeixinUserBean CWeixinUser) {
        this.CWeixinUser = CWeixinUser;
    }

    public CMemberBean getCMember() {
        return CMember;
    }

    public void setCMember(CMemberBean CMember) {
        this.CMember = CMember;
    }

    public COrderBean getCOrder() {
        return COrder;
    }

    public void setCOrder(COrderBean COrder) {
        this.COrder = COrder;
    }

    public CCustomerRecommendBean getCCustomerRecommend() {
        return CCustomerRecommend;
    }

    public void setCCustomerRecommend(CCustomerRecommendBean CCustomerRecommend) {
        this.CCustomerRecommend = CCustomerRecommend;
    }
}
