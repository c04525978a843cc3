/*
 * Pairs a PscCouponState with an optional description. The one-argument constructor leaves desc
 * null.
 */
package com.bellator.psc.main.bean.coupon;

import com.bellator.psc.main.common.Event.PscCouponState;

public class PscCoupon {

    /**
     * This field is package-private and has a setter, so the state can change after construction.
     */
    PscCouponState state;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public PscCoupon(PscCouponState state) {
        this.state = state;
    }

    public PscCoupon(PscCouponState state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public PscCouponState getState() {
        return state;
    }

    public void setState(PscCouponState state) {
        this.state = state;
    }
}
