/*
 * Supplies rows for an order comment list from a fixed layout. Because convert binds nothing,
 * every row shows the layout's static content unchanged.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscApplyBean;

public class PscOrderCommentAdapter extends BaseQuickAdapter<PscApplyBean, BaseViewHolder> {
    public PscOrderCommentAdapter() {
        super(R.layout.psc_item_order_comment);
    }


    @Override
    protected void convert(BaseViewHolder helper, PscApplyBean item) {

    }
}
