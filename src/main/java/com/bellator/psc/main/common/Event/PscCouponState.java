/*
 * Maps coupon state codes to display labels, with COUPON_NONE as the sentinel for any other code.
 */
package com.bellator.psc.main.common.Event;

/**
 * 我的优惠券状态，type 是查询我的优惠券时的 type 参数，也是券的 voucherType：1 未使用、2 已使用、3 已过期。
 */
public enum PscCouponState {
    /**
     * Constructor arguments are (name, type), so COUPON_USED is code 2 with the label 已使用.
     */
    COUPON_WAIT("未使用", 1), COUPON_USED("已使用", 2), COUPON_EXPIRE("已过期", 3), COUPON_NONE("", -1);

    int type;
    String name;

    PscCouponState(String name, int type) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null: unknown values give COUPON_NONE.
     */
    public static PscCouponState valueOf(int type) {
        // Linear scan over the four constants. valueOf(0) or valueOf(4) finds no match and falls
        // through to COUPON_NONE, and valueOf(-1) reaches the same constant by an actual match.
        for (PscCouponState state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return COUPON_NONE;
    }
}
