package com.bellator.psc.main.common.Event;

/**
 * 预售订单本身的状态（order_status），编号沿用普通订单 PscOrderState：1 待付款、2 待发货、5 已完成、
 * 6 已关闭，退款为 7 退款中、8 退款成功。
 */
public enum PscOrderPreSaleOrderState {
    ORDER_PRE_SALE_WAIT_PAY("待付款", 1), ORDER_PRE_SALE_WAIT_DELIVER("待发货", 2),
    ORDER_PRE_SALE_DONE("已完成", 5), ORDER_PRE_SALE_CLOSE("订单关闭", 6),
    ORDER_PRE_SALE_REFUND_GOING("正在退款", 7), ORDER_PRE_SALE_REFUND_SUC("退款成功", 8),
    ORDER_PRE_SALE_NONE("", -1);

    int type;
    String name;

    PscOrderPreSaleOrderState(String name, int type) {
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
     * Never null: unknown values (including the -1 used when no status was passed) give
     * ORDER_PRE_SALE_NONE, which no caller's switch handles.
     */
    public static PscOrderPreSaleOrderState valueOf(int type) {
        for (PscOrderPreSaleOrderState state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return ORDER_PRE_SALE_NONE;
    }
}
