/*
 * Binds top category tabs and styles each one from its isSelect flag. A selected tab shows the
 * underline image and gets larger bold text in the medium font. An unselected tab hides the
 * underline and uses smaller regular text.
 */
package com.bellator.psc.main.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.category.PscTopCategoryBean;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscCategoryTopAdapter extends BaseQuickAdapter<PscTopCategoryBean, BaseViewHolder> {

    public PscCategoryTopAdapter() {
        super(R.layout.psc_item_home_category_top);
    }


    @Override
    protected void convert(BaseViewHolder helper, PscTopCategoryBean item) {
        // Tab taps go to the adapter's child-click listener. The caller must move isSelect between
        // items and refresh, because this adapter never changes the flag.
        helper.setText(R.id.tv_category_name, item.getName())
                .addOnClickListener(R.id.tv_category_name);
        helper.getView(R.id.tv_category_name).setSelected(item.isSelect());

        // Visibility is set in both states, so a recycled tab cannot keep an underline it had for
        // another category.
        helper.getView(R.id.iv_psc_tab_line).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        TextView textView = helper.getView(R.id.tv_category_name);
        // The dimensions come back in pixels and are applied as pixels, which avoids scaling sp
        // values twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.isSelect() ? mContext.getResources().getDimension(R.dimen.sp_15) : mContext.getResources().getDimension(R.dimen.sp_12));
        textView.setTypeface(Typeface.SANS_SERIF, item.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
        // The PscProductVUtils font call runs after setTypeface, so its setting on the TextView
        // wins.
        if (item.isSelect()){
            PscProductVUtils.setFontMediumType(mContext, (TextView) helper.getView(R.id.tv_category_name));
        } else {
            PscProductVUtils.setFontType(mContext, (TextView) helper.getView(R.id.tv_category_name));
        }
    }

}
