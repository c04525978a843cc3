/*
 * Binds each PscUnavailableProduct to a cart row inflated from psc_item_cart_d. The cover is
 * passed to PscProductVUtils.loadDefaultUrl, the goods image is dimmed, and the name, the
 * formatted price and a "/"-prefixed unit are filled in. The login state from PscLoginUtils
 * decides whether the price block or the logged-out price view is shown.
 */
package com.bellator.psc.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.order.PscUnavailableProduct;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscCartEffectAdapter extends BaseQuickAdapter<PscUnavailableProduct, BaseViewHolder> {

    public PscCartEffectAdapter() {
        super(R.layout.psc_item_cart_d);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscUnavailableProduct bean) {
        PscProductVUtils.loadDefaultUrl(mContext, helper, bean.getCover());
        ImageView imageView = helper.getView(R.id.psc_goods_image);
        // Half opacity is set on every bind, so each row in this list looks dimmed no matter which
        // item the recycled view held before.
        imageView.setAlpha(0.5f);

        // Taps on tv_goods_look go to the adapter's child-click listener and are not handled in
        // this class.
        helper.setText(R.id.psc_good_name, bean.getName())
                .setText(R.id.psc_good_price, "" + PscProductUtils.formatCalPrice(bean.getPrice()))
                .setText(R.id.psc_good_price_unit, "/" + bean.getAttr_value())
                .addOnClickListener(R.id.tv_goods_look);
        // Both branches set both views, so a recycled row never keeps the visibility left by its
        // previous binding.
        if (PscLoginUtils.isUserLogin(mContext)) {
            helper.getView(R.id.ll_price_login).setVisibility(View.VISIBLE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_price_login).setVisibility(View.GONE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.VISIBLE);
        }
    }
}
