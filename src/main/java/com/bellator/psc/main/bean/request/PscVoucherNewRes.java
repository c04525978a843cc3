/*
 * Response holder pairing a has_second flag with a list of VoucherDataBean entries, each holding
 * an int type and an int voucher value.
 */
package com.bellator.psc.main.bean.request;

import java.util.List;

public class PscVoucherNewRes {

    /**
     * False unless setHas_second(true) is called.
     */
    private boolean has_second;
    /**
     * Null until setVoucher_data is called.
     */
    private List<VoucherDataBean> voucher_data;

    public boolean isHas_second() {
        return has_second;
    }

    public void setHas_second(boolean has_second) {
        this.has_second = has_second;
    }

    public List<VoucherDataBean> getVoucher_data() {
        return voucher_data;
    }

    public void setVoucher_data(List<VoucherDataBean> voucher_data) {
        this.voucher_data = voucher_data;
    }

    /**
     * Nested entry whose type and voucher_value are both ints that default to 0.
     */
    public static class VoucherDataBean {

        private int type;
        private int voucher_value;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVoucher_value() {
            return voucher_value;
        }

        public void setVoucher_value(int voucher_value) {
            this.voucher_value = voucher_value;
        }


    }
}
