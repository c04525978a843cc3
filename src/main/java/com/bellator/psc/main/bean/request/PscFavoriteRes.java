/*
 * Response holder for a list of PscProduct entries under the field product; the list is null until
 * set.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.goods.PscProduct;

import java.util.List;

public class PscFavoriteRes {
    private List<PscProduct> product;

    public List<PscProduct> getProduct() {
        return product;
    }

    public void setProduct(List<PscProduct> product) {
        this.product = product;
    }
}
