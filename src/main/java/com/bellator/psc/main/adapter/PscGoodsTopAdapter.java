/*
 * Row adapter for category beans that inflates the goods item layout; convert binds nothing, so
 * each row shows only the layout's static content.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscCateBean;

public class PscGoodsTopAdapter extends BaseQuickAdapter<PscCateBean, BaseViewHolder> {

    public PscGoodsTopAdapter() {
        super(R.layout.psc_item_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscCateBean item) {
    }
}
