package com.bellator.psc.main.common.Event;

/**
 * 订单付款方式，type 即订单的 pay_type：1 在线支付，2 货到付款，3 对公转账。
 */
public enum PscPayType {
    ORDER_PAY_ONLINE("在线支付", 1), ORDER_PAY_LOCAL("货到付款", 2), ORDER_PAY_COMPANY("对公转账", 3);

    int type;
    String name;

    PscPayType(String name, int type) {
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
     * Anything other than 2 or 3 is treated as online payment.
     */
    public static PscPayType valueOf(int type) {
        for (PscPayType payType : values()) {
            if (payType.type == type) {
                return payType;
            }
        }
        return ORDER_PAY_ONLINE;
    }
}
