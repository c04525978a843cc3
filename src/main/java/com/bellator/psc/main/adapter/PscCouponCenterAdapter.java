/*
 * Binds vouchers offered in the voucher center: face value, minimum-spend label, category,
 * formatted name and the start and end dates. Taps on the action view go to the child-click
 * listener. Whether the voucher may still be taken (is_allow) decides the done badge and the row's
 * opacity.
 */
package com.bellator.psc.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.voucher.PscVoucher;
import com.bellator.psc.util.TimeUtils;

public class PscCouponCenterAdapter extends BaseQuickAdapter<PscVoucher, BaseViewHolder> {
    public PscCouponCenterAdapter() {
        super(R.layout.psc_item_coupon_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscVoucher item) {
        helper.setText(R.id.tv_psc_coupon_price, item.getVoucher_value() + "")
                .setText(R.id.tv_psc_coupon_price_des, "满" + item.getLeast_cost() + "可用")
                .setText(R.id.tv_psc_coupon_category, item.getApply_goods())
                .setText(R.id.tv_psc_coupon_name, String.format(mContext.getResources().getString(R.string.psc_voucher_center_name), item.getName()))
                .setText(R.id.tv_psc_coupon_time, TimeUtils.stampToDate(item.getStart_time() + "", TimeUtils.DATE_FORMAT_DATE) + "-" + TimeUtils.stampToDate(item.getEnd_time() + "", TimeUtils.DATE_FORMAT_DATE))
                .addOnClickListener(R.id.tv_psc_coupon_action);
        // Both branches set the badge and the alpha, so a recycled row never keeps the previous
        // item's look; rows that are not allowed fade to half opacity and show the badge.
        if (item.isIs_allow()) {
            helper.getView(R.id.iv_psc_coupon_done).setVisibility(View.GONE);
            helper.getView(R.id.ll_psc_coupon_container).setAlpha(1.0f);
        } else {
            helper.getView(R.id.iv_psc_coupon_done).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_psc_coupon_container).setAlpha(0.5f);
        }

    }
}
