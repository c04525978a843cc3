/*
 * Renders the general order status tabs from PscOrderStateBean. The label comes from the bean's
 * order enum, and the select flag sets both the name's selected state and the underline's
 * visibility.
 */
package com.bellator.psc.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.order.PscOrderStateBean;

/**
 * 订单top adapter
 */

public class PscOrderTopAdapter extends BaseQuickAdapter<PscOrderStateBean, BaseViewHolder> {
    public PscOrderTopAdapter() {
        super(R.layout.psc_item_order_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderStateBean item) {
        // The name is a child click target, so tab taps are reported through the item-child-click
        // listener along with their position.
        helper.setText(R.id.tv_order_name, item.getPscEmOrder().getName())
                .addOnClickListener(R.id.tv_order_name);
        helper.getView(R.id.tv_order_name).setSelected(item.isSelect());
        helper.getView(R.id.iv_psc_tab_line).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);

    }
}
