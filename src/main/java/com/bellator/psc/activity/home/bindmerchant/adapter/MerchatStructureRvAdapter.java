/*
 * Binds each merchant choice to a row with its name and a status label. The default merchant's
 * label reads "main organization" on the checked background. Every other merchant's label reads
 * "set as main organization" on the unchecked background.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.data.merchant.MerchantChooseBean;

/**
 * 功能描述: 商户管理RecyclerView adapter
 *
 */
public class MerchatStructureRvAdapter extends BaseQuickAdapter<MerchantChooseBean, BaseViewHolder> {

    public MerchatStructureRvAdapter() {
        // This layout is inflated by the base adapter for every row.
        super(R.layout.item_structure_manger);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantChooseBean item) {
        TextView structureName = holder.getView(R.id.structureName);
        TextView structureSet = holder.getView(R.id.structureSet);
        structureName.setText(item.getMerchant_name());
        structureName.setCompoundDrawables(null, null, null, null);
        // Both branches set text, background and colour, so a recycled holder never keeps the
        // other state.
        if(item.is_default()){
            structureSet.setText("主组织");
            structureSet.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_account_checked));
            structureSet.setTextColor(ContextCompat.getColor(mContext,R.color.no7_white));
        }else{
            structureSet.setText("设为主组织");
            structureSet.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_account_unchecked));
            structureSet.setTextColor(ContextCompat.getColor(mContext,R.color.no14_orange1));
        }
    }
}
