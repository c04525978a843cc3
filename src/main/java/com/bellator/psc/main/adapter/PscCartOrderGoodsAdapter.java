/*
 * Inner adapter for horizontal product thumbnail strips. Each PscProduct row inflates
 * psc_item_cart_order_image and only hands the product to PscProductVUtils.loadDefaultUrl.
 * PscCartOrderAdapter and PscCommentOrderAdapter each create a new one for every outer row.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscCartOrderGoodsAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> {

    public PscCartOrderGoodsAdapter() {
        super(R.layout.psc_item_cart_order_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscProduct item) {
        PscProductVUtils.loadDefaultUrl(mContext, helper, item);
    }
}
