/*
 * Binds one attribute label per row into a TextView and styles it by the label's text. convert
 * first derives colorType from the text and writes it back onto the item. A switch on that stored
 * value then picks a matching text color and rounded background, so any colorType set on the item
 * beforehand is replaced on every bind.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscAttrLabel;

public class PscGoodsAttrAdapter extends BaseQuickAdapter<PscAttrLabel, BaseViewHolder> {

    public PscGoodsAttrAdapter() {
        super(R.layout.psc_item_goods_attr);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscAttrLabel item) {
        TextView tvAttr = helper.getView(R.id.tv_psc_good_attr);
        tvAttr.setText(item.getAttr_value());
        // "早配" maps to 1 (green) and "午配" maps to 2 (blue). Any other value maps to 0 (red), and
        // because equals is called on the literal, a null value also lands on 0 without throwing.
        if ("早配".equals(item.getAttr_value())) {
            item.setColorType(1);
        } else if ("午配".equals(item.getAttr_value())) {
            item.setColorType(2);
        } else {
            item.setColorType(0);
        }

        // Only the values 0, 1 and 2 are produced above, so exactly one branch always runs.
        switch (item.getColorType()) {
            case 0:
                tvAttr.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_red));
                tvAttr.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_good_attr_hot_corner_5dp));
                break;
            case 1:
                tvAttr.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_green));
                tvAttr.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_good_attr_green_corner_5dp));
                break;
            case 2:
                tvAttr.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_blue));
                tvAttr.setBackground(ContextCompat.getDrawable(mContext, R.drawable.psc_good_attr_blue_corner_5dp));
                break;
        }
    }
}
