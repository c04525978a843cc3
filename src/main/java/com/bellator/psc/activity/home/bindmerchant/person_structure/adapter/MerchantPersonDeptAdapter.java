/*
 * Binds each PersonStructure department row into the sub-structure item layout, showing its name
 * and, when nonzero, its staff count in brackets. A flag set through setSelect decides whether the
 * check mark is shown and checked from the item's own selection state. Clicks on the row, the name
 * and the check mark are left to the hosting screen's child-click listener.
 */
package com.bellator.psc.activity.home.bindmerchant.person_structure.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.person_structure.bean.PersonStructure;

public class MerchantPersonDeptAdapter extends BaseQuickAdapter<PersonStructure, BaseViewHolder> {
    boolean isSelect = false;

    public MerchantPersonDeptAdapter() {
        super(R.layout.item_structure_person_sub);
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonStructure item) {

        if (isSelect) {
            CheckedTextView view = (CheckedTextView) helper.getView(R.id.chooseCheckTag);
            view.setVisibility(View.VISIBLE);
            view.setChecked(item.isSelect());
        } else {
            helper.getView(R.id.chooseCheckTag).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.ll_structureName).addOnClickListener(R.id.structureName).addOnClickListener(R.id.chooseCheckTag);
        // Example: name Sales with staff count 3 shows "Sales (3)"; a count of 0 shows the name
        // alone.
        if (item.getStaffCount() != 0) {
            helper.setText(R.id.structureName, item.getName() + " (" + item.getStaffCount() + ")");
        } else {
            helper.setText(R.id.structureName, item.getName());
        }
    }

}
