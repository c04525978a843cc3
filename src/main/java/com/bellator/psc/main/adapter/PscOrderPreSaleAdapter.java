/*
 * Binds each pre-sale order into a list row: convert fills the fixed texts, prices, cover and
 * click targets, then hands off to setOrderStateView for the progress bar and the status block.
 * setOrderStateView maps the numeric order status to a label, colour and the texts of two buttons.
 * Refund and closed statuses then go through setOrderFailState, which hides the first button and
 * greys the status. Rows are recycled, so each bind resets visibility and the limit text colour
 * before any status branch changes them.
 */
package com.bellator.psc.main.adapter;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleBean;
import com.bellator.psc.main.common.Event.PscOrderPreSaleOrderState;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.TypeConverter;

/**
 * 预售订单
 */

public class PscOrderPreSaleAdapter extends BaseQuickAdapter<PscOrderPreSaleBean, BaseViewHolder> {


    public PscOrderPreSaleAdapter() {
        super(R.layout.psc_item_order_list_pre_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderPreSaleBean item) {
        // The container and both buttons are registered as child click targets, so the adapter's
        // item-child-click listener tells which of the three was tapped.
        helper.setText(R.id.tv_psc_order_type, "预计发货时间:" + TimeUtils.stampToDate(item.getSend_time(), TimeUtils.DATE_FORMAT_DATE))
                .setText(R.id.psc_order_pre_name, item.getName())//名字
                .setText(R.id.psc_order_pre_buy, "已购:" + item.getNum() + "(" + item.getSku_name() + ")")//已购
                .setText(R.id.psc_order_pre_price, "预售价:￥" + PscProductUtils.roundConvert(item.getPresale_price()) + "/" + item.getSku_name())//1.预售价2.市场价
                .setText(R.id.psc_order_pre_price_s, "市场价:￥" + PscProductUtils.roundConvert(item.getMarket_price()) + "/" + item.getSku_name())
                .addOnClickListener(R.id.ll_psc_order_container)//跳转
                .addOnClickListener(R.id.tv_psc_order_btn_one)
                .addOnClickListener(R.id.tv_psc_order_btn_two);
        TextView preSalePriceS = helper.getView(R.id.psc_order_pre_price_s);
        // ORing the strike-through flag into the existing flags keeps the paint's other flags. It
        // is set on every bind, so a recycled row never loses it.
        preSalePriceS.getPaint().setFlags(preSalePriceS.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        PscProductVUtils.loadDefaultUrl(mContext, helper, item.getCover());
        // This runs last because the status branches overwrite the limit text, its colour and the
        // button texts set here.
        setOrderStateView(helper, item);
    }


    /**
     * Shows the sold count against the limit and a progress bar, then styles the status label and
     * buttons by order status.
     */
    private void setOrderStateView(BaseViewHolder helper, PscOrderPreSaleBean item) {
        TextView state = helper.getView(R.id.tv_psc_order_state);
        // The progress block is forced visible on each bind because a recycled row may carry a
        // hidden state from an earlier bind.
        helper.getView(R.id.ll_psc_pre_sale_progress).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_psc_pre_sale_buy, "已购" + item.getOrder_num() + "份")
                .setText(R.id.tv_psc_pre_sale_buy_limit, "预售限量" + item.getLow_num() + "份");
        TextView limit = helper.getView(R.id.tv_psc_pre_sale_buy_limit);
        // On a view's first bind, its original colour list is stored as a tag keyed by the view's
        // own id. On later binds that saved colour is restored, which undoes the grey that
        // setOrderFailState applies when a recycled row moves to an active order.
        Object defColor = limit.getTag(R.id.tv_psc_pre_sale_buy_limit);
        if (defColor == null) {
            limit.setTag(R.id.tv_psc_pre_sale_buy_limit, limit.getTextColors());
        } else {
            limit.setTextColor((ColorStateList) defColor);
        }
        // Percent of the limit, truncated by the int casts. For example, 30 of 120 gives 25.0,
        // shown as "25%", and 2 of 3 gives 66.66, shown as "66%". Above the limit the value passes
        // 100. A low_num of 0 shows 0%.
        float percent = 0;
        if (item.getLow_num() > 0) {
            percent = (float) (item.getOrder_num()) / (float) (item.getLow_num());
            percent = percent * 100f;
        }
        ProgressBar bar = helper.getView(R.id.psc_booking_good_bar);
        bar.setProgress((int) percent);
        helper.setText(R.id.psc_booking_good_bar_percent, ((int) percent) + "%");
        // The string status is converted to an int and then to the enum. A status that matches no
        // case leaves the label, its colour and the button texts as they were from the previous
        // bind.
        switch (PscOrderPreSaleOrderState.valueOf(TypeConverter.stringToInt(item.getOrder_status()))) {
            case ORDER_PRE_SALE_WAIT_PAY://待付款
                setTvOneVisible(helper, true);
                state.setText("待付款");
                state.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_red));
                helper.setText(R.id.tv_psc_order_btn_one, "分享");
                helper.setText(R.id.tv_psc_order_btn_two, "支付");
                break;
            // Both statuses share the same colour and buttons; only the label differs.
            case ORDER_PRE_SALE_WAIT_DELIVER://待发货
            case ORDER_PRE_SALE_DONE: //已完成
                setTvOneVisible(helper, true);
                // The status is resolved a second time here only to choose between the two labels
                // of this shared branch.
                state.setText(PscOrderPreSaleOrderState.ORDER_PRE_SALE_DONE == PscOrderPreSaleOrderState.valueOf(TypeConverter.stringToInt(item.getOrder_status())) ? "已完成" : "待发货");
                state.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_red));
                helper.setText(R.id.tv_psc_order_btn_one, "分享");
                helper.setText(R.id.tv_psc_order_btn_two, "追加");
                break;
            // The failure-like branches set only the label text themselves. setOrderFailState
            // supplies the colour, the hidden first button and the second button's text.
            case ORDER_PRE_SALE_REFUND_SUC://退款成功
                state.setText("退款成功");
                setOrderFailState(helper, item);
                break;
            case ORDER_PRE_SALE_REFUND_GOING://正在退款
                state.setText("正在退款");
                setOrderFailState(helper, item);
                break;
            case ORDER_PRE_SALE_CLOSE://订单关闭
                state.setText("订单关闭");
                setOrderFailState(helper, item);
                break;
        }
    }

    /**
     * For example, a refunded order ends with the label "退款成功" in grey, only the second button
     * showing "查看详情", and the fail reason in grey in place of the limit text.
     */
    private void setOrderFailState(BaseViewHolder helper, PscOrderPreSaleBean item) {
        TextView state = helper.getView(R.id.tv_psc_order_state);
        setTvOneVisible(helper, false);
        helper.getView(R.id.ll_psc_pre_sale_progress).setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.tv_psc_pre_sale_buy_limit)).setText(item.getFail_reason());
        ((TextView) helper.getView(R.id.tv_psc_pre_sale_buy_limit)).setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_grey_n));
        state.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_grey_n));
        helper.setText(R.id.tv_psc_order_btn_two, "查看详情");
    }


    /**
     * @param visible false不显示
     */
    private void setTvOneVisible(BaseViewHolder helper, boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space and the second
        // button takes its place.
        helper.getView(R.id.tv_psc_order_btn_one).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setOrderActiveStateView(BaseViewHolder helper, PscOrderPreSaleBean item) {
        TextView state = helper.getView(R.id.tv_psc_order_state);
        switch (PscOrderPreSaleState.valueOf(TypeConverter.stringToInt(item.getOrder_status()))) {
            case ORDER_PRE_SALE_GOING://进行中
                setOrderStateView(helper, item);
                break;
            case ORDER_PRE_SALE_SUC://成功
                setTvOneVisible(helper, true);
                helper.getView(R.id.ll_psc_pre_sale_progress).setVisibility(View.GONE);
                state.setText(PscOrderPreSaleState.ORDER_PRE_SALE_SUC.getName());
                state.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_red));
                helper.setText(R.id.tv_psc_order_btn_one, "查看详情");
                helper.setText(R.id.tv_psc_order_btn_two, "追加");
                break;
            case ORDER_PRE_SALE_FAIL://失败
                setTvOneVisible(helper, false);
                ((TextView) helper.getView(R.id.tv_psc_pre_sale_buy_limit)).setText(item.getFail_reason());
                ((TextView) helper.getView(R.id.tv_psc_pre_sale_buy_limit)).setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_grey_n));
                helper.getView(R.id.ll_psc_pre_sale_progress).setVisibility(View.GONE);
                state.setText(PscOrderPreSaleState.ORDER_PRE_SALE_FAIL.getName());
                state.setTextColor(ContextCompat.getColor(mContext, R.color.psc_text_grey_n));
                helper.setText(R.id.tv_psc_order_btn_two, "查看详情");
                break;
        }

    }


}
