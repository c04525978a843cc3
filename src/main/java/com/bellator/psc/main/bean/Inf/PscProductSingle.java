/*
 * Home list item with no data of its own that reports the PSC_PRODUCT_SINGLE type.
 */
package com.bellator.psc.main.bean.Inf;

public class PscProductSingle<T> extends PscHomeBase {

    @Override
    public int getItemType() {
        return PSC_PRODUCT_SINGLE;
    }
}
