/*
 * Binds each FaceActions label into an item_js row and registers that label view for child clicks,
 * so taps reach the adapter's item-child click listener.
 */
package com.bellator.psc.adapter.web;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.data.message.FaceActions;

public class JsAactionAdapter extends BaseQuickAdapter<FaceActions, BaseViewHolder> {

    public JsAactionAdapter() {
        super(R.layout.item_js);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceActions item) {
        helper.setText(R.id.tv_action_name, item.getLable()).addOnClickListener(R.id.tv_action_name);
    }
}
