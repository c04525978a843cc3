/*
 * Checkout preview request filled by callers through setters. voucher_id can only be written,
 * while products can also be read back.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.request.PscBaseParam;

import java.util.List;

/**
 * 订单预览（结算）请求：选中的商品和优惠券 id，以 JSON 发出。
 */
public class PscOrderPreParam extends PscBaseParam {

    private String voucher_id;
    private List<PscOrderProductBean> products;

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public List<PscOrderProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<PscOrderProductBean> products) {
        this.products = products;
    }
}
