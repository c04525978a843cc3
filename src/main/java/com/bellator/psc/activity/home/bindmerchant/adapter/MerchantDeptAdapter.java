/*
 * Binds department rows in a BaseQuickAdapter list. The isSelect flag decides whether each row
 * shows a check box mirroring the bean's own selected flag. Clicks on the row, the name and the
 * check box are all reported to the adapter's child click listener.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;

public class MerchantDeptAdapter extends BaseQuickAdapter<StructureRep.DataBean.OrgListBean, BaseViewHolder> {
    /**
     * Changed through setSelect; only rows bound after the change reflect it, so visible rows need
     * a refresh.
     */
    boolean isSelect = false;

    public MerchantDeptAdapter() {
        super(R.layout.item_structure_sub);
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    protected void convert(BaseViewHolder holder, StructureRep.DataBean.OrgListBean bean) {
        if (isSelect) {
            CheckedTextView tv = holder.getView(R.id.chooseCheckTag);
            tv.setVisibility(View.VISIBLE);
            tv.setChecked(bean.isSelect());
        } else {
            holder.getView(R.id.chooseCheckTag).setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.ll_structureName).addOnClickListener(R.id.structureName).addOnClickListener(R.id.chooseCheckTag);
        // A non-zero count is appended in parentheses, e.g. org "Sales" with 5 staff shows "Sales
        // (5)"; a count of 0 shows the bare name.
        if (bean.getStaffCount() != 0) {
            holder.setText(R.id.structureName, bean.getOrg_name() + " (" + bean.getStaffCount() + ")");
        } else {
            holder.setText(R.id.structureName, bean.getOrg_name());
        }
    }
}
