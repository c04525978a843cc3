/*
 * Maps pay status codes to labels, returning ORDER_PAY_NONE for anything unrecognised.
 */
package com.bellator.psc.main.common.Event;

/**
 * 订单的支付状态（pay_status）：1 待付款，2 已付款。
 */
public enum PscPayState {
    /**
     * ORDER_PAY_NONE uses code 0 rather than the -1 used by the other status enums, so valueOf(0)
     * returns it by match rather than by fallback.
     */
    ORDER_PAY_WAIT("待付款", 1), ORDER_PAY_SUC("已付款", 2), ORDER_PAY_NONE("", 0);

    int type;
    String name;

    PscPayState(String name, int type) {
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
     * Never null: unknown values give ORDER_PAY_NONE.
     */
    public static PscPayState valueOf(int type) {
        for (PscPayState state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return ORDER_PAY_NONE;
    }
}
