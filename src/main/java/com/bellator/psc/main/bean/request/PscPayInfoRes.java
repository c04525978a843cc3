/*
 * Keeps the payment parameters as an untyped Gson JsonObject, so any set of keys passes through
 * without a matching class.
 */
package com.bellator.psc.main.bean.request;

import com.google.gson.JsonObject;

/**
 * 微信支付下单的结果：payInfo 是调起微信支付的参数（appid、partnerid、prepayid、noncestr、timestamp、
 * package、sign），原样保留，再转成 JSON 交给微信。
 */
public class PscPayInfoRes {

    private JsonObject payInfo;

    public JsonObject getPayInfo() {
        return payInfo;
    }
}
