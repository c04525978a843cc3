/*
 * Read-only balance-payment result. Callers read getPayInfo().isResult() and then getMsg().
 * getPayInfo returns null if the field was never filled.
 */
package com.bellator.psc.main.bean.request;

/**
 * 余额支付的结果：payInfo.result 是否成功，payInfo.msg 说明。
 */
public class PscPayAmountRes {

    private PayInfoBean payInfo;

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public static class PayInfoBean {

        private boolean result;
        private String msg;

        public boolean isResult() {
            return result;
        }

        public String getMsg() {
            return msg;
        }
    }
}
