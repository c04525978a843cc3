/*
 * Binds category names in the left column and styles each row from its isSelect flag. Selected
 * rows are larger and bold and use the medium font; the others are smaller and regular.
 */
package com.bellator.psc.main.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.category.PscCategoryChildBean;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscCategoryLeftAdapter extends BaseQuickAdapter<PscCategoryChildBean, BaseViewHolder> {

    public PscCategoryLeftAdapter() {
        super(R.layout.psc_item_category_left);
    }


    @Override
    protected void convert(BaseViewHolder helper, PscCategoryChildBean item) {
        // Taps on the name go to the adapter's child-click listener. This adapter never changes
        // isSelect itself, so callers must update the flags and refresh the list.
        helper.setText(R.id.tv_category_name, item.getName())
                .addOnClickListener(R.id.tv_category_name);
        TextView textView = helper.getView(R.id.tv_category_name);
        textView.setSelected(item.isSelect());
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. Passing that value with an sp unit
        // would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.isSelect() ? mContext.getResources().getDimension(R.dimen.sp_14) : mContext.getResources().getDimension(R.dimen.sp_12));
        textView.setTypeface(Typeface.SANS_SERIF, item.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
        // This call comes after setTypeface on the same TextView, so whatever the PscProductVUtils
        // font helper sets is applied last.
        if (item.isSelect()){
            PscProductVUtils.setFontMediumType(mContext, (TextView) helper.getView(R.id.tv_category_name));
        } else {
            PscProductVUtils.setFontType(mContext, (TextView) helper.getView(R.id.tv_category_name));
        }
    }

}
