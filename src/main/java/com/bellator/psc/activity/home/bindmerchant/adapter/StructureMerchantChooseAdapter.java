/*
 * Lists sub-merchants with a check mark that mirrors each item's selected flag. Taps on the mark
 * go to the base adapter's child-click listener and do not change the check here, so selection
 * state lives only in the items.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;

public class StructureMerchantChooseAdapter extends BaseQuickAdapter<StructureRep.DataBean.SubListBean, BaseViewHolder> {

    public StructureMerchantChooseAdapter() {
        super(R.layout.item_child_store);
    }

    @Override
    protected void convert(BaseViewHolder holder, StructureRep.DataBean.SubListBean item) {
        CheckedTextView chooseTag = holder.getView(R.id.chooseTag);
        // Set on every bind so a recycled row never shows a stale check.
        chooseTag.setChecked(item.isSelected());
        holder.setText(R.id.tv_name, item.getName())
                .addOnClickListener(R.id.chooseTag);
    }
}
