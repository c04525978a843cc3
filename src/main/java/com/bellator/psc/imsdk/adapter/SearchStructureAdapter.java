/*
 * Binds search results from the staff list into rows with a name, an optional description and a
 * text avatar. BaseQuickAdapter inflates the row layout and calls convert for each item. Taps on
 * the row container are reported as child clicks to whoever is listening on the adapter.
 */
package com.bellator.psc.imsdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

/**
 * 企业通信录，组织架构
 */
public class SearchStructureAdapter extends BaseQuickAdapter<StaffListBean, BaseViewHolder> {
    public SearchStructureAdapter() {
        super(R.layout.item_contact_structure_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffListBean bean) {
        /**
         * 1.头像
         * 2.名称
         * 3.描述
         */
        helper.setText(R.id.name, bean.getName());
        // The description is shown only when it is non-empty. Otherwise it is hidden
        // and cleared.
        if (!TextUtils.isEmpty(bean.getDesc())) {
            helper.getView(R.id.description).setVisibility(View.VISIBLE);
            helper.setText(R.id.description, bean.getDesc());
        } else {
            helper.setText(R.id.description, "");
            helper.getView(R.id.description).setVisibility(View.GONE);
        }
        // The click is registered on the row container id, so listeners tell rows apart by
        // position, not by view id.
        helper.addOnClickListener(R.id.ll_item_structure_serach);
        // The face URL passed is always null, so AvatarShow gets only the two-character text cut
        // from the name.
        AvatarShow.setUserIcon((ImageView) helper.getView(R.id.avatar),(TextView) (helper.getView(R.id.blue_text_avatar)), null, StringUtils.cutStringFromEnd(bean.getName(), 2));
    }
}
