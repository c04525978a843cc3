/*
 * Binds the user's vouchers, each with a nested horizontal goods list that comes from one goods
 * adapter set by the host. After the text is bound, each row totals the selected goods as price
 * times quantity. If that subtotal is below the voucher's minimum spend, the row shows how many
 * items are selected and how much more is needed. A voucherType of 1 hides the action button.
 */
package com.bellator.psc.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.voucher.PscMyVoucher;
import com.bellator.psc.util.TimeUtils;

public class PscCouponAdapter extends BaseQuickAdapter<PscMyVoucher, BaseViewHolder> {
    public PscCouponAdapter() {
        super(R.layout.psc_item_coupon);
    }

    /**
     * 0 by default; checked on every bind.
     */
    private int voucherType = 0;

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PscMyVoucher item) {
        helper.setText(R.id.tv_psc_coupon_category, item.getApply_goods())
                .setText(R.id.tv_psc_coupon_name, String.format(mContext.getResources().getString(R.string.psc_voucher_center_name), item.getName()))
                .setText(R.id.tv_psc_coupon_price, "￥" + item.getVoucher_value())
                .setText(R.id.tv_psc_coupon_price_des, "满" + item.getLeast_cost() + "可用")
                .setText(R.id.tv_psc_coupon_time, TimeUtils.stampToDate(item.getUsable_start_time() + "", TimeUtils.DATE_FORMAT_DATE) + "-" + TimeUtils.stampToDate(item.getUsable_end_time() + "", TimeUtils.DATE_FORMAT_DATE))
                .addOnClickListener(R.id.tv_psc_coupon_action);

        // voucher type 1 hides the action button
        if (getVoucherType() == 1) {
            helper.getView(R.id.tv_psc_coupon_action).setVisibility(View.GONE);
        }
        setCouponGoodsView(helper, item);
    }

    /**
     * Without a goods adapter set, the nested list gets no adapter and no shortfall is computed.
     */
    private void setCouponGoodsView(BaseViewHolder helper, PscMyVoucher item) {
        RecyclerView view = helper.getView(R.id.rv_coupon_goods);
        // Disabling nested scrolling keeps the inner horizontal list from taking vertical scroll
        // away from the outer list.
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (mPscCouponGoodsAdapter != null) {
            view.setAdapter(mPscCouponGoodsAdapter);
            setVoucherPrice(helper, item);

        }
    }

    /**
     * One instance is shared by every row, so all rows show the same goods and compute their
     * shortfall from the same selection.
     */
    PscCouponGoodsAdapter mPscCouponGoodsAdapter;

    public void setPscCouponGoodsAdapter(PscCouponGoodsAdapter adapter) {
        mPscCouponGoodsAdapter = adapter;
    }

    private void setVoucherPrice(BaseViewHolder helper, PscMyVoucher item) {
        int num = 0;
        double price = 0;
        // Relies on mPscCouponGoodsAdapter being non-null, which setCouponGoodsView checks before
        // calling.
        for (PscProduct product : mPscCouponGoodsAdapter.getData()) {
            if (product.isSelect()) {
                num++;
                price += product.getAttrSizeBean().getPrice() * product.getAttrSizeBean().getNum();
            }
        }
        TextView tv = helper.getView(R.id.tv_psc_coupon_case);
        // Example: two selected goods at 30.0 x1 and 25.0 x2 give num 2 and price 80.0; with
        // least_cost 100 the text reports 2 items, subtotal 80.0 and 20.0 still needed; at 100 or
        // more the text is hidden.
        if (price < item.getLeast_cost()) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("已选" + num + "件，小计" + price + "还差" + (item.getLeast_cost() - price) + "元可用");
        } else {
            tv.setVisibility(View.GONE);
        }

    }
}
