/*
 * Binds horizontal flash-sale product cards with name, summary, cover image and price. Price data
 * comes from the product's attrSizeBean, which PscHomeAdapter's flash callback sets from the first
 * attr_size entry. Price visibility depends on login state, checked on every bind. Rows are plain
 * BaseQuickAdapter items, and the home adapter replaces them in place and calls
 * notifyDataSetChanged when new data arrives.
 */
package com.bellator.psc.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscHomeFlashAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> {

    public PscHomeFlashAdapter(){
        super(R.layout.psc_item_flash_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscProduct item) {
        helper.setText(R.id.psc_good_name,item.getName())
        .setText(R.id.psc_good_name_des,item.getSummary());

        setImageData(helper,item);

        //属性，价格等部分信息
        PscAttrSize attrSizeBean = item.getAttrSizeBean();
        // Price data comes from attrSizeBean, which the caller sets from the first attr_size. When
        // it is null, the price views are cleared and the struck-out views are hidden.
        if(attrSizeBean!=null){
            helper.setText(R.id.psc_good_price, PscProductUtils.formatPrice(attrSizeBean.getPrice()+""));
            helper.setText(R.id.psc_good_price_unit,"/"+attrSizeBean.getAttr_value());

            //划线价格
            TextView tvPrice = helper.getView(R.id.psc_good_price_s);
            TextView tvUnit = helper.getView(R.id.psc_good_price_s_unit);
            // The strike price shows only when the market price is positive and above the sale
            // price. For example, price 9.9 and market 12 shows it, while equal prices hide both
            // views. Unlike the booking card, no currency sign is prefixed here.
            if (attrSizeBean.getMarket_price() > 0 && attrSizeBean.getMarket_price() > attrSizeBean.getPrice()) {
                tvPrice.setVisibility(View.VISIBLE);
                tvUnit.setVisibility(View.VISIBLE);
                tvPrice.setText(PscProductUtils.formatPrice(attrSizeBean.getMarket_price()+""));
                tvUnit.setText("/" + attrSizeBean.getAttr_value());
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
                tvUnit.getPaint().setFlags(tvUnit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线

            } else {
                tvPrice.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
            }

        } else {
            helper.setText(R.id.psc_good_price, "");
            helper.setText(R.id.psc_good_price_unit, "");
            helper.getView(R.id.psc_good_price_s).setVisibility(View.GONE);
            helper.getView(R.id.psc_good_price_s_unit).setVisibility(View.GONE);
        }


        // Logged-in users see the price block, and others see the no-login text instead. Because
        // the check runs on each bind, a login change appears once the rows rebind.
        if (PscLoginUtils.isUserLogin(mContext)) {
            helper.getView(R.id.ll_price_login).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_good_price_no_login).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_price_login).setVisibility(View.GONE);
            helper.getView(R.id.tv_good_price_no_login).setVisibility(View.VISIBLE);
        }

    }

    /**
     * The whole product is passed to PscProductVUtils.loadDefaultUrl, whereas the booking card
     * passes only a cover URL string.
     */
    private void setImageData(BaseViewHolder helper,PscProduct item){
        PscProductVUtils.loadDefaultUrl(mContext, helper, item);
    }
}
