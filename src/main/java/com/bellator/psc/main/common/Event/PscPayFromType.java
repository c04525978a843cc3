package com.bellator.psc.main.common.Event;

/**
 * 收银台的支付来源。name 作为下单支付接口的 from 参数发给服务器。
 * PscOrderRes 用 ordinal 写入 Parcel，所以不要调整常量顺序。
 */
public enum PscPayFromType {
    PAY_FROM_ORDER("order"),                     // 订单支付
    PAY_FROM_ORDER_PRE("presale"),               // 预售订单支付
    PAY_FROM_ORDER_CHANG_PRICE("change_price"),  // 订单补差价
    PAY_FROM_CHARGE("charge");                   // 账户充值

    String name;

    PscPayFromType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
