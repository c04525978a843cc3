/*
 * Binds order-info products to a compact row that shows only what
 * PscProductVUtils.loadDefaultOrderInfoProduct fills in. The adapter adds no text or click
 * handling of its own.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscOrderInfoProductAdapter extends BaseQuickAdapter<PscOrderInfoProduct, BaseViewHolder> {
    public PscOrderInfoProductAdapter() {
        super(R.layout.psc_item_order_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderInfoProduct item) {
        PscProductVUtils.loadDefaultOrderInfoProduct(mContext,helper,item);

    }
}
