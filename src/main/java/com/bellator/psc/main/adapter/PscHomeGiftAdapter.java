/*
 * Binds each home-page voucher to one coupon row showing its value, minimum spend, the goods it
 * applies to with its name, and its expiry date. The button area is registered as a child click,
 * so the hosting screen handles the tap.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.voucher.PscHomeVoucher;
import com.bellator.psc.util.TimeUtils;

public class PscHomeGiftAdapter extends BaseQuickAdapter<PscHomeVoucher, BaseViewHolder> {

    public PscHomeGiftAdapter() {
        super(R.layout.psc_item_home_gift_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscHomeVoucher data) {
        // The end time is joined with an empty string so that it reaches stampToDate as a string.
        helper.setText(R.id.tv_psc_coupon_price, "￥" + data.getVoucher_value())
                .setText(R.id.tv_psc_coupon_price_case, "满" + data.getLeast_cost() + "可用")
                .setText(R.id.tv_psc_coupon_name, "【" + data.getApply_goods() + "】" + data.getName())
                .setText(R.id.tv_psc_coupon_time, "有效期至" + TimeUtils.stampToDate(data.getEnd_time() + "", TimeUtils.DATE_FORMAT_DATE))
                .addOnClickListener(R.id.rl_psc_gift_get);
        // An allowed voucher gets the claim label, and any other voucher gets the use label.
        if (data.isIs_allow()) {
            helper.setText(R.id.tv_psc_gift_get, "立即领取");
        } else {
            helper.setText(R.id.tv_psc_gift_get, "去使用");
        }
    }
}
