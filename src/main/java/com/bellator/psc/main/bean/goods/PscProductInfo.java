/*
 * Pairs one product with one address in a plain holder that, unlike the product, is not Parcelable
 * and has no behavior beyond getters and setters.
 */
package com.bellator.psc.main.bean.goods;

import com.bellator.psc.main.bean.PscAddress;

/**
 * 商品、地址
 */
public class PscProductInfo {
    private PscProduct product;

    private PscAddress address;

    public PscProduct getProduct() {
        return product;
    }

    public void setProduct(PscProduct product) {
        this.product = product;
    }

    public PscAddress getAddress() {
        return address;
    }

    public void setAddress(PscAddress address) {
        this.address = address;
    }
}
