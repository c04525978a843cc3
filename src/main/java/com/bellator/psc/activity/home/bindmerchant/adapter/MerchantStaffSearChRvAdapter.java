/*
 * Binds staff search results. Each row always shows a check box mirroring the bean's selected
 * flag, plus the name, an optional description and an AvatarShow avatar. Clicks on the check box
 * and on the row both go to the adapter's child click listener.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

public class MerchantStaffSearChRvAdapter extends BaseQuickAdapter<StaffListBean, BaseViewHolder> {

    public MerchantStaffSearChRvAdapter() {
        super(R.layout.item_child_member_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, StaffListBean bean) {
        CheckedTextView tv = holder.getView(R.id.chooseCheckTag);
        // The check box is never hidden here; its visibility comes only from
        // item_child_member_search.
        tv.setChecked(bean.isSelect());
        holder.addOnClickListener(R.id.chooseCheckTag);
        holder.setText(R.id.name, bean.getName());
        // TextUtils.isEmpty is true for both null and "", and either hides the description.
        // Visibility is set both ways on every bind, so a recycled row never keeps an earlier
        // result's text.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            holder.getView(R.id.description).setVisibility(View.VISIBLE);
            holder.setText(R.id.description, bean.getDesc());
        } else {
            holder.getView(R.id.description).setVisibility(View.GONE);
        }
        holder.addOnClickListener(R.id.ll_chilid);
        AvatarShow.setUserIcon((ImageView) holder.getView(R.id.avatar), (TextView) holder.getView(R.id.blue_text_avatar), null, StringUtils.cutStringFromEnd(bean.getName(), 2));
    }
}
