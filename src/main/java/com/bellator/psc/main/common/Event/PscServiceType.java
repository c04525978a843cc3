package com.bellator.psc.main.common.Event;

/**
 * 售后（退款）申请的状态：1 待审核、2 审核通过、3 退款中、4 退款成功。
 */
public enum PscServiceType {
    SERVICE_APPLY("待审核", 1), SERVICE_CHECK("审核通过", 2), SERVICE_REFUND("退款中", 3),
    SERVICE_REFUND_SUCCESS("退款成功", 4), SERVICE_NONE("", -1);

    int type;
    String name;

    PscServiceType(String name, int type) {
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
     * Never null: unknown values give SERVICE_NONE. (The built-in valueOf(String) is the enum
     * constant lookup, so the status must be passed as an int.)
     */
    public static PscServiceType valueOf(int type) {
        for (PscServiceType state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return SERVICE_NONE;
    }
}
