/*
 * Binds each PscServiceGood to an after-sales apply row: name, spec, unit price and quantity per
 * spec value, a thumbnail, and an apply button whose look follows the item's apply flag.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.service.PscServiceGood;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscServiceApplyGoodsAdapter extends BaseQuickAdapter<PscServiceGood,BaseViewHolder> {

    public PscServiceApplyGoodsAdapter(){
        super(R.layout.psc_item_service_apply_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscServiceGood item) {
        // addOnClickListener registers the button as a child view, so taps go to the adapter's
        // item-child click listener set by the caller.
        helper.setText(R.id.tv_psc_order_good_name,item.getName())
                .setText(R.id.psc_order_good_kind,"规格："+item.getAttr_value())
                .setText(R.id.psc_order_good_price,"单价：￥"+item.getAttr_price()+"/"+item.getAttr_value())
                .setText(R.id.psc_order_good_num,"数量:"+item.getNum()+"/"+item.getAttr_value())
                .addOnClickListener(R.id.tv_psc_service_apply_view)
        ;
        PscProductVUtils.loadServiceProduct(mContext,helper,item.getCover());
        TextView tvApply=(TextView)helper.getView(R.id.tv_psc_service_apply_view);
        // Both branches set the background, text colour and text, so a recycled row never keeps
        // the other state's styling.
        if(item.isIs_apply()){
            tvApply.setBackground(ContextCompat.getDrawable(mContext,R.drawable.psc_stroke_red_corner_30dp));
            tvApply.setTextColor(ContextCompat.getColor(mContext,R.color.psc_text_red));
            tvApply.setText(mContext.getResources().getString(R.string.psc_service_apply_after));

        }else{
            tvApply.setBackground(ContextCompat.getDrawable(mContext,R.drawable.psc_stroke_grey_corner_30dp));
            tvApply.setTextColor(ContextCompat.getColor(mContext,R.color.psc_text_grey));
            tvApply.setText(mContext.getResources().getString(R.string.psc_service_apply_done));
        }
    }
}
