/*
 * Home list item with no data of its own that reports the PSC_PRODUCT_CATE type.
 */
package com.bellator.psc.main.bean.Inf;

public class PscProductCate extends PscHomeBase {

    @Override
    public int getItemType() {
        return PSC_PRODUCT_CATE;
    }
}
