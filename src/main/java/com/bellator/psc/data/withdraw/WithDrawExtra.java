/*
 * Withdrawal settings for one customer: on top of RestBean it holds a data object with per-channel
 * transaction fees, a cash-out fee, a minimum cash amount, a minimum fee and two auto cash
 * settings. Every value is a string, so numbers such as 40.00 must be parsed before use, and a fee
 * the server sends as null stays null.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.RestBean;

public class WithDrawExtra extends RestBean{
    /**
     * data : {"id":"6","customer_id":"451","trans_hand_fee_wechat":null,"trans_hand_fee_alipay":null,"trans_hand_fee_pos":"2.00","trans_hand_fee_yee_wechat":"3.00","trans_hand_fee_pa_wechat":"3.00","cash_hand_fee":"1.00","min_cash_money":"40.00","auto_cash":"0","auto_cash_week_day":"0","min_hand_fee":"20.0000"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id : 6
         * customer_id : 451
         * trans_hand_fee_wechat : null
         * trans_hand_fee_alipay : null
         * trans_hand_fee_pos : 2.00
         * trans_hand_fee_yee_wechat : 3.00
         * trans_hand_fee_pa_wechat : 3.00
         * cash_hand_fee : 1.00
         * min_cash_money : 40.00
         * auto_cash : 0
         * auto_cash_week_day : 0
         * min_hand_fee : 20.0000
         */

        private String id;
        /**
         * id and customer_id are strings even though the sample shows plain digits such as 6 and
         * 451.
         */
        private String customer_id;
        /**
         * In the sample these two fees are null, so passing them straight to a number parser
         * fails; the other fee fields carry values.
         */
        private String trans_hand_fee_wechat;
        private String trans_hand_fee_alipay;
        /**
         * Fees keep the server's formatting, two decimals in the sample, such as 2.00 and 3.00.
         */
        private String trans_hand_fee_pos;
        private String trans_hand_fee_yee_wechat;
        private String trans_hand_fee_pa_wechat;
        private String cash_hand_fee;
        /**
         * min_cash_money, 40.00 in the sample, is a plain stored value; this class does not
         * compare any request against it.
         */
        private String min_cash_money;
        /**
         * auto_cash and auto_cash_week_day are text such as 0, and no other allowed values are
         * defined here.
         */
        private String auto_cash;
        private String auto_cash_week_day;
        /**
         * min_hand_fee has four decimals in the sample, 20.0000, unlike the two of the other
         * amounts, so compare parsed numbers rather than strings.
         */
        private String min_hand_fee;

        /**
         * The min_hand_fee accessors come first although the field is declared last; the order has
         * no effect.
         */
        public String getMin_hand_fee() {
            return min_hand_fee;
        }

        public void setMin_hand_fee(String min_hand_fee) {
            this.min_hand_fee = min_hand_fee;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getTrans_hand_fee_wechat() {
            return trans_hand_fee_wechat;
        }

        public void setTrans_hand_fee_wechat(String trans_hand_fee_wechat) {
            this.trans_hand_fee_wechat = trans_hand_fee_wechat;
        }

        public String getTrans_hand_fee_alipay() {
            return trans_hand_fee_alipay;
        }

        public void setTrans_hand_fee_alipay(String trans_hand_fee_alipay) {
            this.trans_hand_fee_alipay = trans_hand_fee_alipay;
        }

        public String getTrans_hand_fee_pos() {
            return trans_hand_fee_pos;
        }

        public void setTrans_hand_fee_pos(String trans_hand_fee_pos) {
            this.trans_hand_fee_pos = trans_hand_fee_pos;
        }

        public String getTrans_hand_fee_yee_wechat() {
            return trans_hand_fee_yee_wechat;
        }

        public void setTrans_hand_fee_yee_wechat(String trans_hand_fee_yee_wechat) {
            this.trans_hand_fee_yee_wechat = trans_hand_fee_yee_wechat;
        }

        public String getTrans_hand_fee_pa_wechat() {
            return trans_hand_fee_pa_wechat;
        }

        public void setTrans_hand_fee_pa_wechat(String trans_hand_fee_pa_wechat) {
            this.trans_hand_fee_pa_wechat = trans_hand_fee_pa_wechat;
        }

        public String getCash_hand_fee() {
            return cash_hand_fee;
        }

        public void setCash_hand_fee(String cash_hand_fee) {
            this.cash_hand_fee = cash_hand_fee;
        }

        public String getMin_cash_money() {
            return min_cash_money;
        }

        public void setMin_cash_money(String min_cash_money) {
            this.min_cash_money = min_cash_money;
        }

        public String getAuto_cash() {
            return auto_cash;
        }

        public void setAuto_cash(String auto_cash) {
            this.auto_cash = auto_cash;
        }

        public String getAuto_cash_week_day() {
            return auto_cash_week_day;
        }

        public void setAuto_cash_week_day(String auto_cash_week_day) {
            this.auto_cash_week_day = auto_cash_week_day;
        }
    }
}
