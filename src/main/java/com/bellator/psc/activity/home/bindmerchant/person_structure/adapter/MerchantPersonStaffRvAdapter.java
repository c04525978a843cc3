/*
 * Binds each PersonStructure.ListBean staff member into the child-member row: its name, an avatar
 * built from the name, and a check mark when selection mode is on. setSelect switches that mode
 * for rows bound afterwards, and the row container's click goes to the hosting screen through the
 * child-click listener.
 */
package com.bellator.psc.activity.home.bindmerchant.person_structure.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.person_structure.bean.PersonStructure;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

public class MerchantPersonStaffRvAdapter extends BaseQuickAdapter<PersonStructure.ListBean, BaseViewHolder> {
    boolean isSelect = false;

    public MerchantPersonStaffRvAdapter() {
        super(R.layout.item_person_childmember);
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonStructure.ListBean item) {

        if (isSelect) {
            CheckedTextView view = (CheckedTextView) holder.getView(R.id.chooseCheckTag);
            view.setVisibility(View.VISIBLE);
            view.setChecked(item.isSelect());
            // The chooseTag view is hidden in both branches, so in selection mode only the check
            // mark shows.
            holder.getView(R.id.chooseTag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.chooseTag).setVisibility(View.GONE);
        }
        holder.setText(R.id.name, item.getName());

        holder.addOnClickListener(R.id.ll_chilid);
        // The avatar views get null as the third argument and a two-character cut of the name from
        // StringUtils.cutStringFromEnd.
        AvatarShow.setUserIcon((ImageView) holder.getView(R.id.avatar), (TextView) holder.getView(R.id.blue_text_avatar),
                null,
                StringUtils.cutStringFromEnd(item.getName(), 2));


    }

}
