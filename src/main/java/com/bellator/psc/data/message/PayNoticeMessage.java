/*
 * Maps a payment arrival notice down to the payment record inside par, through body, par and
 * cPaymentRecord levels that only hold data. Only the innermost record is Serializable, so it is
 * the one part that can be passed on by itself while the outer beans stay local.
 */
package com.bellator.psc.data.message;

import java.io.Serializable;

/**
 * 到账通知（pay.arrival）：par.cPaymentRecord 是这笔支付的记录，会整个传给支付详情页。
 */
public class PayNoticeMessage {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String title;
        private String desc;
        private ParBean par;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public ParBean getPar() {
            return par;
        }

        public void setPar(ParBean par) {
            this.par = par;
        }

        public static class ParBean {

            /**
             * Null if par lacks the record, so check before passing it on.
             */
            private CPaymentRecordBean cPaymentRecord;

            public CPaymentRecordBean getCPaymentRecord() {
                return cPaymentRecord;
            }

            public void setCPaymentRecord(CPaymentRecordBean cPaymentRecord) {
                this.cPaymentRecord = cPaymentRecord;
            }

            public static class CPaymentRecordBean implements Serializable {

                /**
                 * Fixed so a serialized record still reads back after compatible field changes.
                 */
                private static final long serialVersionUID = 1L;
                private String payment; // alipay / wxpay
                /**
                 * Display texts arrive ready-made, so the UI can show them without mapping payment
                 * or status codes.
                 */
                private String payment_text;
                /**
                 * Amount kept as text; arithmetic should parse it exactly, for example new
                 * BigDecimal("12.50"), since a double cannot hold 0.1 or 12.3 exactly.
                 */
                private String total_fee;
                private String status_text;
                /**
                 * Time kept as the raw string sent, with no parsing or time zone applied here.
                 */
                private String updated;

                public String getPayment() {
                    return payment;
                }

                public void setPayment(String payment) {
                    this.payment = payment;
                }

                public String getPayment_text() {
                    return payment_text;
                }

                public void setPayment_text(String payment_text) {
                    this.payment_text = payment_text;
                }

                public String getTotal_fee() {
                    return total_fee;
                }

                public void setTotal_fee(String total_fee) {
                    this.total_fee = total_fee;
                }

                public String getStatus_text() {
                    return status_text;
                }

                public void setStatus_text(String status_text) {
                    this.status_text = status_text;
                }

                public String getUpdated() {
                    return updated;
                }

                public void setUpdated(String updated) {
                    this.updated = updated;
                }
            }
        }
    }
}
