/*
 * Defines item type values 0 to 8 for home list rows, each distinct, for use as the item type that
 * MultiItemEntity entries report to a multi-type adapter.
 */
package com.bellator.psc.main.present.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface PscIHome extends MultiItemEntity {
    int PSC_APPLY = 0;
    int PSC_FLASH_SALE = 1;
    int PSC_SPECIAL = 2;
    int PSC_PRODUCT_CATE = 3;
    int PSC_PRODUCT_SINGLE = 4;
    int PFC_PRODUCT_MULTI = 5;
    int PFC_PRODUCT_BOOKING = 6;
    int PSC_ORDER_MAIN = 7;
    int PSC_ORDER_SUB = 8;
}
