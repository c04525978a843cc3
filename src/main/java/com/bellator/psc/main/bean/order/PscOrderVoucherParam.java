/*
 * Request parameters carrying a list of order items, each a PscOrderProductBean, on top of
 * PscBaseParam. The list is stored by reference.
 */
package com.bellator.psc.main.bean.order;

import com.bellator.psc.main.bean.request.PscBaseParam;

import java.util.List;

public class PscOrderVoucherParam extends PscBaseParam {
    private List<PscOrderProductBean> products;

    public List<PscOrderProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<PscOrderProductBean> products) {
        this.products = products;
    }
}
