/*
 * Binds area entries into city cells. The row background comes from the area's type, and the cell
 * shows the area's name, its selected state and a child click on the name.
 */
package com.bellator.psc.activity.home.bindmerchant.dialog.adpater;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.AreaBean;

public class CityAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

    public CityAdapter() {
        super(R.layout.item_contact_city);

    }


    @Override
    protected void convert(BaseViewHolder helper, AreaBean area) {
        LinearLayout ll_city = helper.getView(R.id.ll_city);
        TextView tv_city = helper.getView(R.id.tv_city);
        // Type 0 gets a grey row and a selector background on the text, while types 1 and 2 get a
        // white row. Types 1 and 2 leave the text background as it was, and any other type sets no
        // background at all, so a recycled cell keeps whatever the previous bind set.
        switch (area.getType()) {
            case 0:
                ll_city.setBackgroundColor(ContextCompat.getColor(ll_city.getContext(), R.color.bg_normal_grey));
                tv_city.setBackground(ContextCompat.getDrawable(tv_city.getContext(), R.drawable.bg_contact_item_selector));
                break;
            case 1:
            case 2:
                ll_city.setBackgroundColor(ContextCompat.getColor(ll_city.getContext(), R.color.white));
                break;
        }
        helper.setText(R.id.tv_city, area.getName())
                .addOnClickListener(R.id.tv_city);
        // The selected state is set on every bind so a reused cell never shows another area's
        // state.
        helper.getView(R.id.tv_city).setSelected(area.isSelect());
    }
}
