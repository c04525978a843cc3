/*
 * Wraps the signed parameter map returned when a recharge order is placed.
 */
package com.bellator.psc.activity.home.recharge.bean;

import java.util.Map;

/**
 * 微信充值下单的返回：payInfo 是调起微信支付的签名参数（appid、partnerid、prepayid、noncestr、
 * timestamp、package、sign）。
 */
public class WxPayInfo {

    private Map<String, Object> payInfo;

    /**
     * Values are typed Object, so callers convert each one, for example with String.valueOf,
     * before handing it to the payment SDK.
     */
    public Map<String, Object> getPayInfo() { return payInfo; }
}
