/*
 * Response for starting a bank binding: on top of RestBean it holds a data object with the account
 * status, whether the bank was validated, and stored customer details of name, ID number and two
 * ID card images. The nested classes are static, so a mapper can build them without an outer
 * instance, and each level is null when the payload leaves it out.
 */
package com.bellator.psc.data.withdraw;

import com.bellator.psc.data.RestBean;

public class BindInit extends RestBean {

    /**
     * data : {"account_status":"pending","customer_info":{"third_name":"","third_idcard_no":"","third_idcard_img_front":"","third_idcard_img_end":""},"isBankValidate":false}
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
         * account_status : pending
         * customer_info : {"third_name":"","third_idcard_no":"","third_idcard_img_front":"","third_idcard_img_end":""}
         * isBankValidate : false
         */

        private String account_status;
        /**
         * customer_info is null if the payload omits it, so check it before reading its fields.
         */
        private CustomerInfoBean customer_info;
        /**
         * A primitive boolean, so a missing value reads as false, the same as the explicit false
         * in the sample.
         */
        private boolean isBankValidate;

        /**
         * The accessor names put is and set in front of the whole field name isBankValidate.
         */
        public boolean isIsBankValidate() {
            return isBankValidate;
        }

        public void setIsBankValidate(boolean isBankValidate) {
            this.isBankValidate = isBankValidate;
        }

        public CustomerInfoBean getCustomer_info() {
            return customer_info;
        }

        public void setCustomer_info(CustomerInfoBean customer_info) {
            this.customer_info = customer_info;
        }

        /**
         * Returns the status text as received, such as pending in the sample; no other values are
         * listed here.
         */
        public String getAccount_status() {
            return account_status;
        }

        public void setAccount_status(String account_status) {
            this.account_status = account_status;
        }

        public static class CustomerInfoBean {
            /**
             * third_name :
             * third_idcard_no :
             * third_idcard_img_front :
             * third_idcard_img_end :
             */

            private String third_name;
            /**
             * In the sample these fields arrive as empty strings rather than null, so callers need
             * an empty check as well as a null check.
             */
            private String third_idcard_no;
            private String third_idcard_img_front;
            private String third_idcard_img_end;

            public String getThird_name() {
                return third_name;
            }

            public void setThird_name(String third_name) {
                this.third_name = third_name;
            }

            public String getThird_idcard_no() {
                return third_idcard_no;
            }

            public void setThird_idcard_no(String third_idcard_no) {
                this.third_idcard_no = third_idcard_no;
            }

            public String getThird_idcard_img_front() {
                return third_idcard_img_front;
            }

            public void setThird_idcard_img_front(String third_idcard_img_front) {
                this.third_idcard_img_front = third_idcard_img_front;
            }

            public String getThird_idcard_img_end() {
                return third_idcard_img_end;
            }

            public void setThird_idcard_img_end(String third_idcard_img_end) {
                this.third_idcard_img_end = third_idcard_img_end;
            }
        }
    }
}
