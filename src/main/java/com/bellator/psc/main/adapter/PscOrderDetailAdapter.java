/*
 * Renders one order-detail group per row: delivery type, depot, status, expected ship date, fees
 * and the group's products. convert fills the header from the SCM detail and then chooses between
 * a single-product layout and a horizontal nested list. It sets the visibility of both containers
 * on every bind because row views are recycled. setSingleView leaves the image loading to
 * PscProductVUtils, and setMultiView builds a nested PscOrderProductAdapter.
 */
package com.bellator.psc.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscOrderProduct;
import com.bellator.psc.main.bean.request.PscOrderDetailRes;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.TimeUtils;

public class PscOrderDetailAdapter extends BaseQuickAdapter<PscOrderDetailRes.ListBean, BaseViewHolder> {
    public PscOrderDetailAdapter() {
        super(R.layout.psc_item_order_goods_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderDetailRes.ListBean item) {
        if (item == null)
            return;
        // The header is set only when the SCM detail exists. Otherwise a recycled row keeps the
        // text from its earlier bind, and a missing depot shows "-".
        if (item.getSCMOrderDetail() != null) {
            helper.setText(R.id.tv_psc_order_deliver_des, item.getSCMOrderDetail().getDelivery_time_type() + "由" + (item.getDepot() != null ?
                    item.getDepot().getDepot_name() : "-") + "配送")
                    .setText(R.id.tv_psc_order_deliver_state, PscOrderState.aliasOf(item.getSCMOrderDetail().getStatus()).getName())
                    .setText(R.id.tv_psc_order_deliver_time, "预计发货:" + TimeUtils.stampToDate(item.getSCMOrderDetail().getExpected_delivery_date(), TimeUtils.DATE_FORMAT_DATE));
            // The variety count is the product list size, or 0 when the list is null.
            helper.setText(R.id.tv_psc_order_goods_category_num, "品种数" + (item.getProduct() != null ? item.getProduct().size() : 0))
                    .setText(R.id.tv_psc_order_goods_deliver_money, "配送：" + item.getSCMOrderDetail().getExpress_price())
                    .setText(R.id.tv_psc_order_goods_deposit, "押金筐" + item.getSCMOrderDetail().getDeposit_price());

        }
        // Exactly one product uses the single layout. A null, empty or larger list uses the multi
        // layout, so an empty group shows "共0件".
        if (item.getProduct() != null && item.getProduct().size() == 1) {
            helper.getView(R.id.ll_psc_order_goods_single).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_psc_order_goods_multi).setVisibility(View.GONE);
            setSingleView(helper, item);
        } else {
            helper.getView(R.id.ll_psc_order_goods_single).setVisibility(View.GONE);
            helper.getView(R.id.ll_psc_order_goods_multi).setVisibility(View.VISIBLE);
            setMultiView(helper, item);
        }
    }

    private void setSingleView(BaseViewHolder helper, PscOrderDetailRes.ListBean data) {
        if (data == null)
            return;
        if (data.getProduct() != null && data.getProduct().size() > 0) {
            // Only the first product is displayed, since the caller sends only one-product groups
            // here.
            PscOrderProduct product = data.getProduct().get(0);
            PscProductVUtils.loadDefaultOrderProduct(mContext, helper, product);
            helper.setText(R.id.psc_order_good_name, product.getName())
                    .setText(R.id.psc_order_good_kind, "规格：" + product.getAttr_value())
                    .setText(R.id.psc_order_good_price, "单价" + product.getAttr_price())
                    .setText(R.id.psc_order_good_sum, "￥" + product.getPrice())
                    .setText(R.id.psc_order_good_num, "数量:" + product.getNum());
        }

    }

    private void setMultiView(BaseViewHolder helper, PscOrderDetailRes.ListBean data) {
        if (data == null)
            return;
        RecyclerView recyclerView = helper.getView(R.id.rv_psc_order_goods);
        // Turning off nested scrolling keeps the inner horizontal list from taking part in the
        // outer list's scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new adapter and layout manager are created on every bind. They replace the ones left
        // on this recycled view by the previous item.
        PscOrderProductAdapter productAdapter = new PscOrderProductAdapter();
        recyclerView.setAdapter(productAdapter);
        if (data.getProduct() != null && data.getProduct().size() > 0) {
            productAdapter.setNewData(data.getProduct());
            helper.setText(R.id.tv_psc_order_goods_sum, "共" + data.getProduct().size() + "件");
        } else {
            helper.setText(R.id.tv_psc_order_goods_sum, "共0件");
        }
    }
}
