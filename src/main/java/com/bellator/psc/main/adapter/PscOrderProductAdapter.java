/*
 * Lists the products of an order, passing the context, row holder and item to
 * PscProductVUtils.loadDefaultOrderProduct, which does all of the binding.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscOrderProduct;
import com.bellator.psc.main.common.utils.PscProductVUtils;

/**
 * 订单商品列表
 */

public class PscOrderProductAdapter extends BaseQuickAdapter<PscOrderProduct, BaseViewHolder> {

    public PscOrderProductAdapter() {
        super(R.layout.psc_item_order_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderProduct item) {

        PscProductVUtils.loadDefaultOrderProduct(mContext, helper, item);
    }
}
