/*
 * Binds an applicable voucher row in the order voucher chooser: category, face value, formatted
 * name, minimum-spend label and usable date range, plus a check mark that mirrors the item's
 * isSelect flag as of the last bind. Taps on the check mark go to the child-click listener.
 */
package com.bellator.psc.main.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.voucher.PscOrderVoucher;
import com.bellator.psc.util.TimeUtils;

/**
 * 优惠券选择 可使用布局
 */

public class PscCouponAbleAdapter extends BaseQuickAdapter<PscOrderVoucher, BaseViewHolder> {
    public PscCouponAbleAdapter() {
        super(R.layout.psc_item_coupon_able);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderVoucher item) {
        helper.setText(R.id.tv_psc_coupon_category, item.getApply_goods())
                .setText(R.id.tv_psc_coupon_price, item.getVoucher_value() + "")
                .setText(R.id.tv_psc_coupon_name, String.format(mContext.getResources().getString(R.string.psc_voucher_center_name), item.getName()))
                .setText(R.id.tv_psc_coupon_price_des, "满" + item.getLeast_cost() + "可用")
                .setText(R.id.tv_psc_coupon_time, TimeUtils.stampToDate(item.getUsable_start_time() + "", TimeUtils.DATE_FORMAT_DATE) + "-" + TimeUtils.stampToDate(item.getUsable_end_time() + "", TimeUtils.DATE_FORMAT_DATE))
                .addOnClickListener(R.id.ct_psc_coupon_action);
        CheckedTextView textView = helper.getView(R.id.ct_psc_coupon_action);
        // The mark changes only when the row is bound again after isSelect changes.
        textView.setChecked(item.isSelect());
    }
}
