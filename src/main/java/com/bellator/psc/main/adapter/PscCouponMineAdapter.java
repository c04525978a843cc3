/*
 * Binds the user's own vouchers and draws each one by state: voucherType goes through
 * PscCouponState.valueOf, and the state picks the background drawable, the state badge and whether
 * the action button shows. Waiting vouchers keep the action button and add an expiring-soon badge
 * when is_soon is set. Used and expired vouchers hide the button and show their own badge. Each
 * row also has a remark panel that the description view opens and closes, and the open flag is
 * kept in that view's tag.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.voucher.PscMyVoucher;
import com.bellator.psc.main.common.Event.PscCouponState;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.TypeConverter;

/**
 * 我的优惠券列表数据
 *
 */

public class PscCouponMineAdapter extends BaseQuickAdapter<PscMyVoucher, BaseViewHolder> {
    public PscCouponMineAdapter() {
        super(R.layout.psc_item_coupon_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscMyVoucher item) {
        helper.setText(R.id.tv_psc_coupon_category, item.getApply_goods())
                .setText(R.id.tv_psc_coupon_price, item.getVoucher_value() + "")
                .setText(R.id.tv_psc_coupon_price_des, "满" + TypeConverter.doubleToInt(item.getLeast_cost()) + "可用")
                .setText(R.id.tv_psc_coupon_name, String.format(mContext.getResources().getString(R.string.psc_voucher_center_name), item.getName()))
                .setText(R.id.tv_psc_coupon_time, TimeUtils.stampToDate(item.getUsable_start_time() + "", TimeUtils.DATE_FORMAT_DATE) + "-" + TimeUtils.stampToDate(item.getUsable_end_time() + "", TimeUtils.DATE_FORMAT_DATE))
                .addOnClickListener(R.id.tv_psc_coupon_action);
        ImageView ivPscCoupon = helper.getView(R.id.iv_psc_coupon);
        ImageView ivPscCouponState = helper.getView(R.id.iv_psc_coupon_state);
        TextView tvPscCouponAction = helper.getView(R.id.tv_psc_coupon_action);
        // Any state other than the three handled cases falls to default, which leaves the badge,
        // button and background as the recycled view already had them.
        switch (PscCouponState.valueOf(item.getVoucherType())) {
            case COUPON_WAIT:
                // Both branches set badge and button visibility explicitly, because the recycled
                // view may have come from a used or expired row that hid the button.
                if (item.isIs_soon()) {
                    ivPscCouponState.setVisibility(View.VISIBLE);
                    tvPscCouponAction.setVisibility(View.VISIBLE);
                    ivPscCoupon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_coupon_shape_s));
                    ivPscCouponState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_coupon_shape_expire_soon));
                } else {
                    ivPscCouponState.setVisibility(View.GONE);
                    tvPscCouponAction.setVisibility(View.VISIBLE);
                    ivPscCoupon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_coupon_shape_s));
                }
                break;
            case COUPON_USED:
                ivPscCouponState.setVisibility(View.VISIBLE);
                tvPscCouponAction.setVisibility(View.GONE);
                ivPscCoupon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_coupon_shape));
                ivPscCouponState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_coupon_shape_used));
                break;
            case COUPON_EXPIRE:
                ivPscCouponState.setVisibility(View.VISIBLE);
                tvPscCouponAction.setVisibility(View.GONE);
                ivPscCoupon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_coupon_shape));
                ivPscCouponState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_coupon_expire));
                break;
            default:
                break;
        }
        // The remark text is set even when it is empty; only the description toggle is hidden in
        // that case.
        helper.setText(R.id.tv_psc_coupon_case, item.getRemark());
        final TextView tvDesc = (TextView) helper.getView(R.id.tv_psc_coupon_desc);
        tvDesc.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
        // Each bind resets the toggle to closed (tag false, not selected, panel hidden), so a
        // recycled row never opens with the previous item's remark expanded.
        tvDesc.setTag(false);
        tvDesc.setSelected(false);
        helper.getView(R.id.ll_psc_coupon_des).setVisibility(View.GONE);
        // toggles the remark section on each click
        tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the Boolean held in the tag, then sets the selected state and the panel
                // visibility from it; the tag is always a Boolean here because each bind sets it
                // to false before installing this listener.
                tvDesc.setTag(!(Boolean) tvDesc.getTag());
                tvDesc.setSelected((Boolean) tvDesc.getTag());
                helper.getView(R.id.ll_psc_coupon_des).setVisibility((Boolean) tvDesc.getTag() ? View.VISIBLE : View.GONE);
            }
        });

    }


}
