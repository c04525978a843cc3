/*
 * Binds flash-sale product rows. The image request, the name and both prices use fixed values
 * rather than fields of the PscProduct item. Taps on the buy button and on the whole container go
 * to the child-click listener, and setShadow(true) raises the container's elevation at bind time.
 */
package com.bellator.psc.main.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscProduct;

/**
 *
 * 限时狂抢数据
 *
 */

public class PscFlashSaleAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> {
    public PscFlashSaleAdapter() {
        super(R.layout.psc_item_flash_sale);
    }

    /**
     * Checked on each bind; when it is false, the elevation is not touched and keeps whatever
     * value the layout or an earlier bind gave it.
     */
    private boolean isShadow;

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    @Override
    protected void convert(BaseViewHolder helper, PscProduct item) {
        if (isShadow) {
            ((LinearLayout) helper.getView(R.id.ll_flash_sale_container)).setElevation(5);
        }
        Glide.with(mContext).asBitmap()
                .load("")
                .apply(new RequestOptions().placeholder(R.drawable.psc_test_goods))
                .into(((ImageView) helper.getView(R.id.psc_flash_sale_image)));
        helper.setText(R.id.psc_flash_sale_good_name, "雪碧碳酸饮料")
                .setText(R.id.psc_flash_sale_good_price, "￥10.00")
                .setText(R.id.psc_flash_sale_good_price_s, "￥1.00")
                .addOnClickListener(R.id.btn_buy_now)
                .addOnClickListener(R.id.ll_flash_sale_container);
        TextView textView = helper.getView(R.id.psc_flash_sale_good_price_s);
        // setFlags replaces the paint's flags with the strike-through flag, so this price is drawn
        // crossed out.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView buyNow = helper.getView(R.id.btn_buy_now);
    }
}
