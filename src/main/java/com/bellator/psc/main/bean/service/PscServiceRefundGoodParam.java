/*
 * Write-only refund request. The outer class holds order-level fields plus a list of attachment
 * strings and a list of ProductsBean lines, all filled through setters. Each ProductsBean
 * describes one product line, and only its apply_num can be read back.
 */
package com.bellator.psc.main.bean.service;

import java.util.List;

/**
 * 申请退款的请求，以 JSON 发出：原因类型和说明、凭证图片、退款商品。
 */
public class PscServiceRefundGoodParam {

    private String token;
    /**
     * supplier_id and order_detail_id are ints, so values that are never set stay 0 rather than
     * null.
     */
    private int supplier_id;
    private int order_detail_id;
    /**
     * The reason type is an int code, kept apart from the free-text reason below.
     */
    private int reason_type;
    private String reason;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<String> attach;
    private List<ProductsBean> products;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setOrder_detail_id(int order_detail_id) {
        this.order_detail_id = order_detail_id;
    }

    public void setReason_type(int reason_type) {
        this.reason_type = reason_type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setAttach(List<String> attach) {
        this.attach = attach;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * 退款商品：申请数量 apply_num、申请金额 apply_price、备注。
     */
    public static class ProductsBean {

        private int id;
        private int product_id;
        private String product_sku_id;
        private String name;
        /**
         * An int quantity, unlike the double num in PscServiceGood, so any value converted from
         * there loses its fraction.
         */
        private int apply_num;
        /**
         * The amount is a double, so values such as 0.1 are stored approximately.
         */
        private double apply_price;
        private String remark;

        public void setId(int id) {
            this.id = id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setProduct_sku_id(String product_sku_id) {
            this.product_sku_id = product_sku_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getApply_num() {
            return apply_num;
        }

        public void setApply_num(int apply_num) {
            this.apply_num = apply_num;
        }

        public void setApply_price(double apply_price) {
            this.apply_price = apply_price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
