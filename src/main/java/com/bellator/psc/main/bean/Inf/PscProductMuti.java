/*
 * Home list item with no data of its own that reports the PFC_PRODUCT_MULTI type.
 */
package com.bellator.psc.main.bean.Inf;

public class PscProductMuti extends PscHomeBase {

    @Override
    public int getItemType() {
        return PFC_PRODUCT_MULTI;
    }
}
