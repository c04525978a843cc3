/*
 * Binds a mixed order list in which each item is either a main order made of several sub-orders
 * (packages) or a single sub-order, and the item's view type decides which. convert dispatches on
 * that type. Both paths fill in a product count and the real-price total, register child click ids
 * for the host's item-child listener, set the status label and the two action buttons through
 * setOrderStateView, and then build nested product lists. A main order gets a nested list with one
 * row per sub-order, each row holding its own horizontal product strip, and tapping a row opens
 * the main order's detail screen. A sub-order gets a single horizontal product strip.
 */
package com.bellator.psc.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscOrderDetailActivity;
import com.bellator.psc.main.bean.Inf.PscOrderMain;
import com.bellator.psc.main.bean.Inf.PscOrderSub;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.order.PscOrderMainListBean;
import com.bellator.psc.main.bean.order.PscOrderSubListBean;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.Event.PscPayState;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.contract.PscIHome;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.TypeConverter;

import java.util.Date;
import java.util.List;

public class PscOrderMainContentAdapter extends BaseMultiItemQuickAdapter<PscIHome, BaseViewHolder> {

    public PscOrderMainContentAdapter(Context context, List data) {
        super(data);
        // Each item must report PSC_ORDER_MAIN or PSC_ORDER_SUB as its item type, since only these
        // two layouts are registered. The main layout must hold rv_psc_order and the sub layout
        // must hold rv_psc_order_product for the nested lists built below.
        addItemType(PscIHome.PSC_ORDER_MAIN, R.layout.psc_item_order_main_list);
        addItemType(PscIHome.PSC_ORDER_SUB, R.layout.psc_item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscIHome item) {
        // Items are cast to PscOrderMain or PscOrderSub according to the view type, so an item's
        // class must match the type it reports. Any other type leaves the row unbound.
        switch (helper.getItemViewType()) {
            case PscIHome.PSC_ORDER_MAIN:
                setOrderMainView(helper, item);
                break;
            case PscIHome.PSC_ORDER_SUB:
                setOrderSubView(helper, item);
                break;
        }
    }

    /**
     * 子订单
     *
     * @param helper
     * @param item
     */
    private void setOrderSubView(BaseViewHolder helper, PscIHome item) {
        // getDelivery_time() and getProducts() are dereferenced below without null checks, so a
        // sub-order must carry both. A null bean returns early and leaves the recycled row as it
        // was.
        PscOrderSubListBean object = ((PscOrderSub) item).getObj();
        if (object == null)
            return;
        //没有预计到货时间，或订单已完成、已取消时，只显示配送类型
        if (!TextUtils.isEmpty(object.getExpected_delivery_date())) {
            if (PscOrderState.aliasOf(object.getStatus()) != PscOrderState.ORDER_DONE && PscOrderState.aliasOf(object.getStatus()) != PscOrderState.ORDER_CANCEL) {
                helper.setText(R.id.tv_psc_order_type, object.getDelivery_time().getName() +
                        " 预计到货时间 " + TimeUtils.stampToDate(object.getExpected_delivery_date() + "", TimeUtils.DATE_FORMAT_DATE));
            } else {
                helper.setText(R.id.tv_psc_order_type, object.getDelivery_time().getName());
            }
        } else {
            helper.setText(R.id.tv_psc_order_type, object.getDelivery_time().getName());
        }
        // The count is the number of product entries in this sub-order, not the sum of their
        // quantities. The three ids are registered as child clicks, so the host's
        // OnItemChildClickListener receives them with this row's position.
        helper.setText(R.id.tv_psc_order_goods_sum, "共" + object.getProducts().size() + "件")
                .setText(R.id.tv_psc_order_product_count, "￥" + PscProductUtils.formatCalPrice(object.getTotal_real_price()))
                .addOnClickListener(R.id.ll_psc_order_container)
                .addOnClickListener(R.id.tv_psc_order_btn_one)
                .addOnClickListener(R.id.tv_psc_order_btn_two);
        // The pay status arrives as a string and is converted to int; setOrderStateView reads it
        // only for finished orders.
        setOrderStateView(helper, object.getStatus(), TypeConverter.stringToInt(object.getPay_status()));
        setSubProductView(helper, object);
    }

    /**
     * 设置主订单信息
     * 1.配送类型，要判断，item==1,显示配送类型
     * item>1,显示分批配送
     *
     * @param item
     */
    private void setOrderMainView(BaseViewHolder helper, PscIHome item) {
        PscOrderMainListBean object = ((PscOrderMain) item).getObj();
        if (object == null) {
            return;
        }
        // The total comes from getMainOrderProduct. For example, sub-orders holding 2 and 3
        // product entries give 共5件.
        helper.setText(R.id.tv_psc_order_num, "共" + getMainOrderProduct(object) + "件")
                .setText(R.id.tv_psc_order_product_count, "￥" + PscProductUtils.formatCalPrice(object.getTotal_real_price()))
                .addOnClickListener(R.id.ll_psc_order_main_container)
                .addOnClickListener(R.id.ll_psc_order_container)
                .addOnClickListener(R.id.tv_psc_order_btn_one)
                .addOnClickListener(R.id.tv_psc_order_btn_two);
        ((TextView) helper.getView(R.id.tv_psc_order_deliver_time)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_12));
        if (!TextUtils.isEmpty(object.getGetExpected_delivery_date())) {
            helper.setText(R.id.tv_psc_order_deliver_time, "预计到货时间 " + TimeUtils.stampToDate(object.getGetExpected_delivery_date() + "", TimeUtils.DATE_FORMAT_DATE));
        } else {
            // When the order carries no stamp, the text falls back to a date computed from the
            // current time through getDateAfter. That date is formatted with DATE_FORMAT_WEEK
            // rather than DATE_FORMAT_DATE.
            helper.setText(R.id.tv_psc_order_deliver_time, "预计到货时间 " + TimeUtils.DATE_FORMAT_WEEK.format(TimeUtils.getDateAfter(new Date(), 1)));
        }
        // Visibility is set in both directions on every bind because rows are recycled between
        // finished and open orders.
        if (PscOrderState.aliasOf(object.getStatus()) == PscOrderState.ORDER_DONE || PscOrderState.aliasOf(object.getStatus()) == PscOrderState.ORDER_CANCEL) {
            ((TextView) helper.getView(R.id.tv_psc_order_deliver_time)).setVisibility(View.GONE);
        } else {
            ((TextView) helper.getView(R.id.tv_psc_order_deliver_time)).setVisibility(View.VISIBLE);
        }

        if (object.getOrder_list() != null) {
            // A single package shows its own delivery type, left unchanged if that package has no
            // delivery_time. Several packages show 分批配送, and an empty list shows -.
            if (object.getOrder_list().size() == 1) {
                if (object.getOrder_list().get(0).getDelivery_time() != null) {
                    helper.setText(R.id.tv_psc_order_deliver_type, object.getOrder_list().get(0).getDelivery_time().getName());
                }
            } else if (object.getOrder_list().size() > 1) {
                helper.setText(R.id.tv_psc_order_deliver_type, "分批配送");
            } else {
                helper.setText(R.id.tv_psc_order_deliver_type, "-");
            }
        }

        // This runs before setOrderStateView, which overwrites tv_psc_order_state for every state
        // it handles. The pay-status suffix written here therefore remains only for states that
        // fall into that switch's default branch.
        setMainDeliverState(helper, object);

        setOrderStateView(helper, object.getStatus(), TypeConverter.stringToInt(object.getPay_status()));
        setMainProductView(helper, object);
    }

    /**
     * 主订单的状态显示：支付状态为待付款时，在订单状态后加上支付状态
     *
     * @param helper
     * @param object
     */
    private void setMainDeliverState(BaseViewHolder helper, PscOrderMainListBean object) {
        // The pay status string is converted to int and mapped through PscPayState.valueOf. When
        // it is the waiting-for-payment state, the label reads as the order state's name followed
        // by the wait-pay name in parentheses.
        if (PscPayState.valueOf(TypeConverter.stringToInt(object.getPay_status())) == PscPayState.ORDER_PAY_WAIT) {
            helper.setText(R.id.tv_psc_order_state, PscOrderState.aliasOf(object.getStatus()).getName() + "(" + PscPayState.ORDER_PAY_WAIT.getName() + ")");
        } else {
            helper.setText(R.id.tv_psc_order_state, PscOrderState.aliasOf(object.getStatus()).getName());
        }
    }

    /**
     * 获取一个主订单下面的所有商品的数量
     *
     * @param object
     * @return
     */
    private int getMainOrderProduct(PscOrderMainListBean object) {
        // Counts product entries across all sub-orders and skips any sub-order whose product list
        // is null. Quantities inside each entry are not added, and a null order or an empty list
        // yields 0.
        int mainSum = 0;
        if (object == null)
            return mainSum;
        if (object.getOrder_list() == null || object.getOrder_list().size() <= 0)
            return mainSum;
        for (PscOrderSubListBean child : object.getOrder_list()) {
            if (child.getProducts() != null) mainSum = mainSum + child.getProducts().size();
        }
        return mainSum;
    }

    /**
     * 设置主订单商品
     *
     * @param helper
     * @param object
     */
    private void setMainProductView(BaseViewHolder helper, PscOrderMainListBean object) {
        RecyclerView rvProduct = helper.getView(R.id.rv_psc_order);
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list. A new layout manager is set on every bind.
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(rvProduct.getContext()));
        if (object.getOrder_list() == null || object.getOrder_list().size() <= 0) {
            // Clearing the adapter keeps a recycled row from showing another order's packages.
            rvProduct.setAdapter(null);
            return;
        }
        // Labels are written into the sub-order beans themselves, numbering them 1..n in list
        // order on every bind. With three packages, the second row reads 包裹2:<delivery name>.
        int index = 1;
        for (PscOrderSubListBean sub : object.getOrder_list()) {
            sub.setLabel(index + "");
            index++;
        }
        BaseQuickAdapter adapter = new BaseQuickAdapter<PscOrderSubListBean, BaseViewHolder>(R.layout.psc_item_order_main_list_product, object.getOrder_list()) {

            @Override
            protected void convert(BaseViewHolder helper, PscOrderSubListBean item) {
                helper.addOnClickListener(R.id.ll_order_list);
                // object is captured from the enclosing bind, so this check looks at the whole
                // main order, and a main order with a single package hides the 包裹 header.
                if (object.getOrder_list().size() == 1) {
                    helper.getView(R.id.tv_psc_order_sub_deliver_type).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_psc_order_sub_deliver_type).setVisibility(View.VISIBLE);
                }
                // A missing delivery_time is shown as -. The goods count is set only when the
                // product list is non-null.
                helper.setText(R.id.tv_psc_order_sub_deliver_type, "包裹" + item.getLabel() + ":" + (item.getDelivery_time() != null ? item.getDelivery_time().getName() : "-"));
                if (item.getProducts() != null) {
                    helper.setText(R.id.tv_psc_order_goods_sum, "共" + item.getProducts().size() + "件");
                }
                RecyclerView rv = helper.getView(R.id.rv_order_list);
                rv.setNestedScrollingEnabled(false);
                // Each package gets its own horizontal product strip, built afresh on bind, and
                // every product in it is drawn by PscProductVUtils.
                rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
                rv.setAdapter(new BaseQuickAdapter<PscOrderInfoProduct, BaseViewHolder>(R.layout.psc_item_order_product, item.getProducts()) {
                    @Override
                    protected void convert(BaseViewHolder helper, PscOrderInfoProduct item) {
                        PscProductVUtils.loadDefaultOrderInfoProduct(mContext, helper, item);
                    }
                });
            }
        };
        //设置条目点击事件
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_order_list:
                        // Any package row opens the detail of the main order, passing the main
                        // order's state type and id; the clicked position is not used. The cast
                        // requires this adapter's mContext to be an Activity, or a
                        // ClassCastException is thrown.
                        PscOrderDetailActivity.toActivity((Activity) mContext, PscOrderState.aliasOf(object.getStatus()).getType(), object.getId());
                        break;
                }
            }
        });
        rvProduct.setAdapter(adapter);
    }

    /**
     * 设置子订单商品
     *
     * @param helper
     * @param object
     */
    private void setSubProductView(BaseViewHolder helper, PscOrderSubListBean object) {
        // This builds the same horizontal product strip as the package rows, but binds it directly
        // to this sub-order's products.
        RecyclerView rvProduct = helper.getView(R.id.rv_psc_order_product);
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setLayoutManager(new LinearLayoutManager(rvProduct.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvProduct.setAdapter(new BaseQuickAdapter<PscOrderInfoProduct, BaseViewHolder>(R.layout.psc_item_order_product, object.getProducts()) {
            @Override
            protected void convert(BaseViewHolder helper, PscOrderInfoProduct item) {
                PscProductVUtils.loadDefaultOrderInfoProduct(mContext, helper, item);
            }
        });
    }

    /**
     * 设置订单状态和按钮
     *
     * @param helper
     * @param status
     */
    private void setOrderStateView(BaseViewHolder helper, String status, int orderPayStatus) {
        // Each handled state sets the state label, both button texts and whether button one is
        // shown; the visibility of button two is never changed here. ORDER_CANCEL hides button one
        // without resetting its text, and any state that reaches default changes nothing.
        switch (PscOrderState.aliasOf(status)) {
            case ORDER_WAIT_PAY://待付款
                setTvOneVisiable(helper, true);
                helper.setText(R.id.tv_psc_order_state, PscOrderState.ORDER_WAIT_PAY.getName());
                helper.setText(R.id.tv_psc_order_btn_one, "取消订单");
                helper.setText(R.id.tv_psc_order_btn_two, "立即支付");
                break;
            case ORDER_WAIT_DELIVER://待出货
                setTvOneVisiable(helper, true);
                helper.setText(R.id.tv_psc_order_state, PscOrderState.ORDER_WAIT_DELIVER.getName());
                helper.setText(R.id.tv_psc_order_btn_one, "取消订单");
                helper.setText(R.id.tv_psc_order_btn_two, "再来一单");
                break;
            case ORDER_WAIT_ACCEPT://待收货
                setTvOneVisiable(helper, false);
                helper.setText(R.id.tv_psc_order_state, PscOrderState.ORDER_WAIT_ACCEPT.getName());
                helper.setText(R.id.tv_psc_order_btn_one, "查看物流");
                helper.setText(R.id.tv_psc_order_btn_two, "确认收货");
                break;
            case ORDER_WAIT_COMMENT://待评价
                setTvOneVisiable(helper, false);
                helper.setText(R.id.tv_psc_order_state, PscOrderState.ORDER_WAIT_COMMENT.getName());
                helper.setText(R.id.tv_psc_order_btn_one, "去评价");
                helper.setText(R.id.tv_psc_order_btn_two, "再来一单");
                break;
            case ORDER_DONE://订单完成
                // A finished order whose pay status equals ORDER_PAY_WAIT's type still offers
                // payment. Its label becomes the done name plus the wait-pay name, and button one
                // is hidden so only 立即支付 shows.
                if (orderPayStatus == PscPayState.ORDER_PAY_WAIT.getType()) {
                    setTvOneVisiable(helper, false);
                    helper.setText(R.id.tv_psc_order_state, PscOrderState.ORDER_DONE.getName() + "(" + PscOrderState.ORDER_WAIT_PAY.getName() + "）");
                    helper.setText(R.id.tv_psc_order_btn_one, "取消订单");
                    helper.setText(R.id.tv_psc_order_btn_two, "立即支付");
                } else {
                    setTvOneVisiable(helper, true);
                    helper.setText(R.id.tv_psc_order_state, PscOrderState.ORDER_DONE.getName());
                    helper.setText(R.id.tv_psc_order_btn_one, "申请售后");
                    helper.setText(R.id.tv_psc_order_btn_two, "再来一单");
                }
                break;
            case ORDER_CANCEL://已取消
                setTvOneVisiable(helper, false);
                helper.setText(R.id.tv_psc_order_state, PscOrderState.ORDER_CANCEL.getName());
                helper.setText(R.id.tv_psc_order_btn_two, "再来一单");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the first action button or hides it with GONE, so it takes no space. Each handled
     * state calls this, so a recycled row does not keep the previous row's visibility.
     */
    private void setTvOneVisiable(BaseViewHolder helper, boolean visiable) {
        helper.getView(R.id.tv_psc_order_btn_one).setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
}
