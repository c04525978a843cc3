/*
 * Binds a voucher row that cannot be used for the current order: category, formatted name and
 * usable date range, with no price or minimum-spend label. Taps on the action view are forwarded
 * to the adapter's child-click listener.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.voucher.PscOrderVoucher;
import com.bellator.psc.util.TimeUtils;

/**
 * 优惠券选择 不可使用布局
 */

public class PscCouponAbleUnAdapter extends BaseQuickAdapter<PscOrderVoucher, BaseViewHolder> {
    public PscCouponAbleUnAdapter() {
        super(R.layout.psc_item_coupon_able_un);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderVoucher item) {
        helper.setText(R.id.tv_psc_coupon_category, item.getApply_goods())
                .setText(R.id.tv_psc_coupon_name, String.format(mContext.getResources().getString(R.string.psc_voucher_center_name), item.getName()))
                .setText(R.id.tv_psc_coupon_time, TimeUtils.stampToDate(item.getUsable_start_time() + "", TimeUtils.DATE_FORMAT_DATE) + "-" + TimeUtils.stampToDate(item.getUsable_end_time() + "", TimeUtils.DATE_FORMAT_DATE))
                .addOnClickListener(R.id.tv_psc_coupon_action);
    }
}
