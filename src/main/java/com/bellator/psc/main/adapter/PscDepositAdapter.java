/*
 * Binds deposit-option rows from PscApplyBean items; convert reads nothing from the item and sets
 * each row's check view to checked.
 */
package com.bellator.psc.main.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscApplyBean;

/**
 *
 * 充值列表数据
 *
 */

public class PscDepositAdapter extends BaseQuickAdapter<PscApplyBean, BaseViewHolder> {
    public PscDepositAdapter() {
        super(R.layout.psc_item_deposit);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscApplyBean item) {
        CheckedTextView checkedTextView=helper.getView(R.id.ct_psc_deposit);
        checkedTextView.setChecked(true);
    }
}
