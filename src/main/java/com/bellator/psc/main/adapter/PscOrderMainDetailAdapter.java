/*
 * Binds one row per sub-order on an order detail screen, showing a delivery description, status,
 * sub-order number, expected shipping date, variety count, delivery fee and basket deposit. A row
 * with exactly one product fills a single-product layout with name, spec, unit price, quantity and
 * subtotal. Otherwise the row shows a horizontal product list with a count. The adapter is
 * constructed with no data.
 */
package com.bellator.psc.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.order.PscOrderSubInfoBean;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.TypeConverter;

public class PscOrderMainDetailAdapter extends BaseQuickAdapter<PscOrderSubInfoBean, BaseViewHolder> {

    public PscOrderMainDetailAdapter() {
        super(R.layout.psc_item_order_goods_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderSubInfoBean item) {
        if (item == null)
            return;
        String deliver_time = "";
        if (item.getDelivery_time() != null) {
            deliver_time = item.getDelivery_time().getName() + ",";
        }
        // Example: with delivery name X and depot Y the text is X,由Y配送. Without a depot it is
        // X,配送, and with neither it is just 配送.
        deliver_time = (TextUtils.isEmpty(item.getDepot_name()) ? deliver_time : deliver_time + "由" + item.getDepot_name()) + "配送";
        helper.setText(R.id.tv_psc_order_deliver_des, deliver_time)
                .setText(R.id.tv_psc_order_deliver_state, PscOrderState.aliasOf(item.getStatus()).getName())
                .setText(R.id.tv_psc_order_child_sn, "子单号:" + item.getOrder_sn())
                .setText(R.id.tv_psc_order_deliver_time, "预计发货:" + TimeUtils.stampToDate(item.getExpected_delivery_date(), TimeUtils.DATE_FORMAT_DATE));
        // getProducts() is dereferenced here without a null check, so a bound sub-order must carry
        // a product list. The variety count is its number of entries.
        helper.setText(R.id.tv_psc_order_goods_category_num, "品种数" + item.getProducts().size())
                .setText(R.id.tv_psc_order_goods_deliver_money, "配送：" + PscProductUtils.formatCalPrice(item.getExpress_price()))
                .setText(R.id.tv_psc_order_goods_deposit, "押金筐:" + PscProductUtils.formatCalPrice(item.getBasket_price()));

        // Exactly one product selects the single layout, while zero, two or more products use the
        // list layout. Both containers are toggled on each bind because rows are recycled.
        if (item.getProducts().size() == 1) {
            helper.getView(R.id.ll_psc_order_goods_single).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_psc_order_goods_multi).setVisibility(View.GONE);
            setSingleView(helper, item);
        } else {
            helper.getView(R.id.ll_psc_order_goods_single).setVisibility(View.GONE);
            helper.getView(R.id.ll_psc_order_goods_multi).setVisibility(View.VISIBLE);
            setMultiView(helper, item);
        }
    }

    /**
     * 配送商品为1件时显示
     *
     * @param helper
     * @param item
     */
    private void setSingleView(BaseViewHolder helper, PscOrderSubInfoBean item) {
        if (item == null)
            return;
        if (item.getProducts() != null && item.getProducts().size() > 0) {
            PscOrderInfoProduct object = item.getProducts().get(0);
            PscProductVUtils.loadDefaultOrderInfoProduct(mContext, helper, object);
            helper.setText(R.id.psc_order_good_name, object.getName())
                    .setText(R.id.psc_order_good_kind, "规格：" + object.getAttr_value())
                    .setText(R.id.psc_order_good_price, "单价" + PscProductUtils.formatCalPrice(object.getPrice()))
                    .setText(R.id.psc_order_good_sum, "￥" + String.format("%.2f", PscProductUtils.calPrice(object.getPrice()) * TypeConverter.stringToDouble(object.getNum())))
                    .setText(R.id.psc_order_good_num, "数量:" + object.getNum());
        }
    }

    private void setMultiView(BaseViewHolder helper, PscOrderSubInfoBean item) {
        if (item == null)
            return;
        RecyclerView rvProduct = helper.getView(R.id.rv_psc_order_goods);
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(rvProduct.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A fresh adapter is attached on every bind. Data is set only when the product list is
        // non-empty; the "共N件" text is always set because rows are recycled.
        PscOrderInfoProductAdapter adapter = new PscOrderInfoProductAdapter();
        rvProduct.setAdapter(adapter);
        if (item.getProducts() != null && item.getProducts().size() > 0) {
            // setNewData replaces the fresh adapter's empty data with this sub-order's product
            // list.
            adapter.setNewData(item.getProducts());
            helper.setText(R.id.tv_psc_order_goods_sum, "共" + item.getProducts().size() + "件");
        } else {
            helper.setText(R.id.tv_psc_order_goods_sum, "共0件");
        }
    }
}
