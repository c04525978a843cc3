/*
 * Detail of one withdrawal: on top of RestBean it holds a data object made of two parts, Cash with
 * the amounts, fee and status of the request, and CustomerAccount with an account name, number and
 * bank. Amounts stay as decimal strings such as 330.00, so callers must parse them before any
 * arithmetic.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.RestBean;

public class DepositDetail extends RestBean {

    /**
     * data : {"Cash":{"request_amount":"330.00","hand_fee":"0.00","flag":"success","flag_text":"提现完成"},"CustomerAccount":{"acct_name":"demo","acct_no":"1123","bank_name":"中国平安"}}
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
         * Cash : {"request_amount":"330.00","hand_fee":"0.00","flag":"success","flag_text":"提现完成"}
         * CustomerAccount : {"acct_name":"demo","acct_no":"1123","bank_name":"中国平安"}
         */

        private CashBean Cash;
        /**
         * Either part is null when the payload leaves it out.
         */
        private CustomerAccountBean CustomerAccount;

        public CashBean getCash() {
            return Cash;
        }

        public void setCash(CashBean Cash) {
            this.Cash = Cash;
        }

        public CustomerAccountBean getCustomerAccount() {
            return CustomerAccount;
        }

        public void setCustomerAccount(CustomerAccountBean CustomerAccount) {
            this.CustomerAccount = CustomerAccount;
        }

        public static class CashBean {
            /**
             * request_amount : 330.00
             * hand_fee : 0.00
             * flag : success
             * flag_text : 提现完成
             */

            private String created;
            /**
             * CashBean declares more fields than the sample shows; created, request_note,
             * hand_fee_rate, tran_amount and customer_account_id stay null whenever the payload
             * omits them.
             */
            private String request_amount;
            private String request_note;
            /**
             * hand_fee_rate and hand_fee are separate strings, and nothing here derives one from
             * the other, so both must come from the payload.
             */
            private String hand_fee_rate;
            private String hand_fee;
            /**
             * tran_amount is stored as received and is not calculated in this class from
             * request_amount and hand_fee.
             */
            private String tran_amount;
            /**
             * flag holds a short status word such as success, while flag_text holds readable text
             * for the same state.
             */
            private String flag;
            private String customer_account_id;
            private String flag_text;

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getRequest_amount() {
                return request_amount;
            }

            public void setRequest_amount(String request_amount) {
                this.request_amount = request_amount;
            }

            public String getRequest_note() {
                return request_note;
            }

            public void setRequest_note(String request_note) {
                this.request_note = request_note;
            }

            public String getHand_fee_rate() {
                return hand_fee_rate;
            }

            public void setHand_fee_rate(String hand_fee_rate) {
                this.hand_fee_rate = hand_fee_rate;
            }

            public String getHand_fee() {
                return hand_fee;
            }

            public void setHand_fee(String hand_fee) {
                this.hand_fee = hand_fee;
            }

            public String getTran_amount() {
                return tran_amount;
            }

            public void setTran_amount(String tran_amount) {
                this.tran_amount = tran_amount;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getCustomer_account_id() {
                return customer_account_id;
            }

            public void setCustomer_account_id(String customer_account_id) {
                this.customer_account_id = customer_account_id;
            }

            public String getFlag_text() {
                return flag_text;
            }

            public void setFlag_text(String flag_text) {
                this.flag_text = flag_text;
            }
        }

        /**
         * Holds the account fields sent with the cash record; acct_no is text, which keeps any
         * leading zeros.
         */
        public static class CustomerAccountBean {
            /**
             * acct_name : demo
             * acct_no : 1123
             * bank_name : 中国平安
             */

            private String acct_name;
            private String acct_no;
            private String bank_name;

            public String getAcct_name() {
                return acct_name;
            }

            public void setAcct_name(String acct_name) {
                this.acct_name = acct_name;
            }

            public String getAcct_no() {
                return acct_no;
            }

            public void setAcct_no(String acct_no) {
                this.acct_no = acct_no;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }
        }
    }
}
