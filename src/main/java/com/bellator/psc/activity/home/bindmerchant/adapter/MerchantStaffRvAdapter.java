/*
 * Binds staff rows in a BaseQuickAdapter. In select mode each row shows a check box mirroring the
 * bean's selected flag and reports clicks on it; otherwise the check box is hidden. The chooseTag
 * image is hidden in both modes, and clicks on the whole row are always reported.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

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

public class MerchantStaffRvAdapter extends BaseQuickAdapter<StaffListBean, BaseViewHolder> {

    /**
     * Changed through setSelect; only rows bound after the change reflect it.
     */
    boolean isSelect = false;

    public MerchantStaffRvAdapter() {
        super(R.layout.item_childmember);
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    protected void convert(BaseViewHolder holder, StaffListBean bean) {
        if (isSelect) {
            CheckedTextView tv = holder.getView(R.id.chooseCheckTag);
            tv.setVisibility(View.VISIBLE);
            tv.setChecked(bean.isSelect());
            // The check box click is registered only in select mode, when the box is visible.
            holder.addOnClickListener(R.id.chooseCheckTag);
            holder.getView(R.id.chooseTag).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.chooseCheckTag).setVisibility(View.GONE);
            holder.getView(R.id.chooseTag).setVisibility(View.GONE);
        }
        holder.setText(R.id.name, bean.getName());
        // The row click is registered in both modes, so callers get row taps whether or not
        // selection is on.
        holder.addOnClickListener(R.id.ll_chilid);
        AvatarShow.setUserIcon((ImageView) holder.getView(R.id.avatar), (TextView) holder.getView(R.id.blue_text_avatar), null, StringUtils.cutStringFromEnd(bean.getName(), 2));
    }
}
