/*
 * Renders the pre-sale order status tabs. Each bean's select flag drives both the name's selected
 * state and whether the underline shows, and taps on the name arrive through the adapter's
 * item-child-click listener.
 */
package com.bellator.psc.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.order.PscOrderPreSaleStateBean;

/**
 * 预售订单top
 */

public class PscOrderPreSaleTopAdapter extends BaseQuickAdapter<PscOrderPreSaleStateBean, BaseViewHolder> {

    /**
     * It shares its row layout with PscOrderTopAdapter, so both tab strips look alike.
     */
    public PscOrderPreSaleTopAdapter() {
        super(R.layout.psc_item_order_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderPreSaleStateBean item) {
        helper.setText(R.id.tv_order_name, item.getPreSaleState().getName())
                .addOnClickListener(R.id.tv_order_name);
        helper.getView(R.id.tv_order_name).setSelected(item.isSelect());
        helper.getView(R.id.iv_psc_tab_line).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);

    }
}
