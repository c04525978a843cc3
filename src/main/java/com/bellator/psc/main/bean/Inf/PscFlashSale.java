/*
 * Home list item reporting the PSC_FLASH_SALE type that stores a PscHomeFlashAdapter; the getter
 * returns null until setPscProductAdapter has been called.
 */
package com.bellator.psc.main.bean.Inf;

import com.bellator.psc.main.adapter.PscHomeFlashAdapter;

public class PscFlashSale extends PscHomeBase {
    PscHomeFlashAdapter pscProductAdapter;

    public PscHomeFlashAdapter getPscProductAdapter() {
        return pscProductAdapter;
    }

    public void setPscProductAdapter(PscHomeFlashAdapter pscProductAdapter) {
        this.pscProductAdapter = pscProductAdapter;
    }

    @Override
    public int getItemType() {
        return PSC_FLASH_SALE;
    }
}
