/*
 * Response for supplier information: the address of the add-product page and the supplier's expiry
 * time, both nested under data.
 */
package com.bellator.psc.activity.home.supply.data;

/**
 * 供应商信息：有效期和添加商品页地址
 */
public class SupplyInfoRep {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * other and SCMSupplier are independent wrappers, and either can be null while the other
         * is present.
         */
        private OtherBean other;
        private SCMSupplierBean SCMSupplier;

        public OtherBean getOther() {
            return other;
        }

        public void setOther(OtherBean other) {
            this.other = other;
        }

        public SCMSupplierBean getSCMSupplier() {
            return SCMSupplier;
        }

        public void setSCMSupplier(SCMSupplierBean SCMSupplier) {
            this.SCMSupplier = SCMSupplier;
        }

        public static class OtherBean {
            private String addProductUrl;

            public String getAddProductUrl() {
                return addProductUrl;
            }

            public void setAddProductUrl(String addProductUrl) {
                this.addProductUrl = addProductUrl;
            }
        }

        /**
         * expiry_time 为秒级时间戳
         */
        public static class SCMSupplierBean {
            /**
             * This is kept as a String in seconds, so it must be parsed and multiplied by 1000
             * before it goes to millisecond-based Java time APIs. For example, "1700000000"
             * becomes 1700000000000L.
             */
            private String expiry_time;

            public String getExpiry_time() {
                return expiry_time;
            }

            public void setExpiry_time(String expiry_time) {
                this.expiry_time = expiry_time;
            }
        }
    }
}
