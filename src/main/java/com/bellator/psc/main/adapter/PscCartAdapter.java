/*
 * Binds cart groups. Each group has a header check box showing its delivery-time name, a hint
 * about the amount still needed for free shipping, a coupon button and a nested list of products
 * handled by PscCartGoodsAdapter. Selection flows both ways. Toggling the header pushes its state
 * to every product, rebinds all rows and posts "event_notify_cart_price". The nested adapter
 * reports changes back, and this adapter sets the group as selected only if every product is
 * selected, then rebinds that row.
 */
package com.bellator.psc.main.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.present.contract.PscACaBack;

import java.util.List;

public class PscCartAdapter extends BaseQuickAdapter<PscCartBean, BaseViewHolder> {

    public PscCartAdapter() {
        super(R.layout.psc_item_cart);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PscCartBean bean) {
        setCheckTextView(helper, bean);
        setCarriage(helper, bean);
        // This is the same view used as the group check box. A missing delivery time shows "-".
        helper.setText(R.id.ct_psc_cart_type, bean.getPscDeliveryTime() != null ? bean.getPscDeliveryTime().getName() : "-");
        final TextView tv_coupon = helper.getView(R.id.tv_psc_cart_coupon);
        tv_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the holder and bean so it can work on this row's group.
                PscPopViewUtils.showCartCouponDialog(mContext, helper, bean);
            }
        });
        setGoodsView(helper, bean);
    }

    private void setCarriage(BaseViewHolder helper, PscCartBean bean) {
        // The free-shipping hint is considered only when PscProductUtils.calculateCartCarriage
        // reports a positive charge for this group.
        boolean isHigherCarriage = (PscProductUtils.calculateCartCarriage(bean) > 0);
        if (isHigherCarriage) {
            // 几元免运费
            double max_price = 0;
            // Without a delivery time, max_price stays 0, so the shortfall below is never
            // computed.
            if (bean.getPscDeliveryTime() != null) {
                max_price = bean.getPscDeliveryTime().getStarting_order_price();
            }
            double need_prive = 0;
            if (max_price > 0) {
                // The total comes from PscProductUtils.calProduct called with true on this group's
                // products.
                double price = PscProductUtils.calProduct(bean.getpList(), true);
                // Shortfall = starting order price - selected product total, e.g. 100 - 72.5 =
                // 27.5 still to buy. When the shortfall is not positive, or there is no delivery
                // time, the hint is hidden.
                need_prive = max_price - price;
            }
            if (need_prive > 0) {
                // The shortfall is passed through roundConvert and then formatPrice before being
                // put into the message.
                String msg = PscProductUtils.formatPrice(PscProductUtils.roundConvert(need_prive) + "");
                helper.setText(R.id.tv_psc_cart_carriage, "再买" + msg + "免运费");
                helper.getView(R.id.ll_psc_cart_to_buy).setVisibility(View.VISIBLE);
                // Clicks on the hint are routed to the adapter's item-child click listener.
                helper.addOnClickListener(R.id.ll_psc_cart_to_buy);
            } else {
                helper.getView(R.id.ll_psc_cart_to_buy).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_psc_cart_to_buy).setVisibility(View.GONE);
        }
    }

    private void setCheckTextView(final BaseViewHolder helper, final PscCartBean bean) {
        // 选择送货时间
        final CheckedTextView checkedTextView = helper.getView(R.id.ct_psc_cart_type);
        // The check state is restored from the bean on each bind, because recycled views keep the
        // previous group's state.
        checkedTextView.setChecked(bean.isSelect());
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is toggled first, and its new state is then copied to the group and to
                // every product in it.
                checkedTextView.toggle();
                bean.setSelect(checkedTextView.isChecked());
                List<PscProduct> pscProducts = bean.getpList();
                for (PscProduct pscProduct : pscProducts) {
                    pscProduct.setSelect(bean.isSelect());
                }
                // Rebinding all rows rebuilds each nested list, so the product checks reflect the
                // new state. The posted event asks other code to recompute the cart price.
                notifyDataSetChanged();
                PscEventBus.postEvent("event_notify_cart_price");
            }
        });
    }

    private void setGoodsView(final BaseViewHolder helper, final PscCartBean bean) {
        // A group with no products hides its product container.
        if (bean != null && bean.getpList().size() > 0) {
            helper.getView(R.id.ll_psc_item_cart).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = helper.getView(R.id.rv_goods);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new nested adapter is created on every bind, with a callback bound to this row's
            // bean and holder.
            final PscCartGoodsAdapter pscCartGoodsAdapter = new PscCartGoodsAdapter(new PscACaBack.PscACartGoodsSelectBack() {
                @Override
                public void notifySelect(List<PscProduct> list) {
                    // The group counts as selected only if every product is selected. For example,
                    // three products with one unchecked gives false, while an empty list gives
                    // true.
                    boolean isAllSelect = true;
                    for (PscProduct pscProduct : list) {
                        if (!pscProduct.isSelect()) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    bean.setSelect(isAllSelect);
                    // Rebinding this row updates the header check box to match the recomputed
                    // group state.
                    notifyItemChanged(helper.getLayoutPosition());
                }
            });
            pscCartGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a click on the goods container is handled, and it opens the detail page
                    // for the product at that position.
                    switch (view.getId()) {
                        case R.id.ll_psc_cart_goods_container:
                            PscProductDetailActivity.toActivity((Activity) mContext, pscCartGoodsAdapter.getItem(position).getId() + "");
                            break;

                    }
                }
            });
            recyclerView.setAdapter(pscCartGoodsAdapter);
            pscCartGoodsAdapter.setNewData(bean.getpList());
        } else {
            helper.getView(R.id.ll_psc_item_cart).setVisibility(View.GONE);
        }
    }
}
