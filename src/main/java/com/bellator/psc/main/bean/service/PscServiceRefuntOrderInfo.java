/*
 * Detailed view of one refund request: its status, three timestamps, refund amount, reason, review
 * note, proof image addresses and the products being refunded. Timestamps and the amount stay as
 * Strings, so callers format or parse them. The nested ProductsBean carries each product's
 * quantity and unit price.
 */
package com.bellator.psc.main.bean.service;

import java.util.List;

/**
 * 售后（退款）单详情。status 见 PscServiceType；created / approve_dateline / updated 是申请、审核、
 * 更新的秒级时间戳；attach 是凭证图片地址。
 */
public class PscServiceRefuntOrderInfo {

    /**
     * Decode with PscServiceType.valueOf(int); an unmatched code gives SERVICE_NONE, not null.
     */
    private int status;
    private String created;
    private String approve_dateline;
    private String updated;
    /**
     * Refund amount as text; nothing here does arithmetic on it, so callers parse it before
     * comparing or summing.
     */
    private String actual_price;
    private String reason;
    private String approve_remark;
    private List<String> attach;
    private List<ProductsBean> products;

    public int getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }

    public String getApprove_dateline() {
        return approve_dateline;
    }

    public String getUpdated() {
        return updated;
    }

    public String getActual_price() {
        return actual_price;
    }

    public String getReason() {
        return reason;
    }

    public String getApprove_remark() {
        return approve_remark;
    }

    public List<String> getAttach() {
        return attach;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * 申请退款的商品：apply_num 申请数量，attr_price 规格单价。
     */
    public static class ProductsBean {

        private String name;
        private String cover;
        private String attr_value;
        /**
         * Unit price is a double while apply_num is an int, so a line total such as attr_price ×
         * apply_num is computed in floating point and may need rounding for display.
         */
        private double attr_price;
        private int apply_num;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public double getAttr_price() {
            return attr_price;
        }

        public int getApply_num() {
            return apply_num;
        }
    }
}
