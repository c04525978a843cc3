/*
 * Binds the products inside an order detail, and the layout changes with the order state set
 * through setOrderState. Each bind fills the name, spec, unit price and line total. For the
 * wait-accept and done states it then hides the plain quantity, spec and price, shows the
 * ordered-versus-shipped block through setOrderRealView, and adds a stock-out or refund tag. Any
 * other state restores the default visibility. convert reads the state at bind time, so a change
 * only affects rows bound afterwards.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.util.TypeConverter;

public class PscOrderDetailChildAdapter extends BaseQuickAdapter<PscOrderInfoProduct, BaseViewHolder> {
    public PscOrderState getOrderState() {
        return orderState;
    }

    public void setOrderState(PscOrderState orderState) {
        this.orderState = orderState;
    }

    /**
     * This is null until it is set, and null falls into the default branch.
     */
    PscOrderState orderState ;

    public PscOrderDetailChildAdapter() {
        super(R.layout.psc_item_order_goods_detail_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderInfoProduct item) {
        if (item == null)
            return;
        setSingleView(helper, item);
    }

    private void setSingleView(BaseViewHolder helper, PscOrderInfoProduct product) {
        if (product == null)
            return;
        PscProductVUtils.loadDefaultOrderInfoProduct(mContext, helper, product);
        // The line total is the quantity parsed by TypeConverter times calPrice of the price, then
        // formatted. For example, quantity "3" at a calculated price of 2.5 gives 7.5 before
        // formatting.
        helper.setText(R.id.psc_order_good_name, product.getName())
                .setText(R.id.psc_order_good_kind, "规格：" + product.getAttr_value())
                .setText(R.id.psc_order_good_price, "单价:" + PscProductUtils.formatCalPrice(product.getPrice()))
                .setText(R.id.psc_order_good_sum, "￥" + PscProductUtils.formatPrice(""+TypeConverter.stringToDouble(product.getNum())* PscProductUtils.calPrice(product.getPrice())))
                .setText(R.id.psc_order_good_num, "数量:" + product.getNum()+"/"+product.getAttr_value());
        // Each branch sets every toggled view explicitly because rows are reused across products
        // and states.
        if (orderState == PscOrderState.ORDER_WAIT_ACCEPT) {
            helper.getView(R.id.psc_order_good_num).setVisibility(View.GONE);
            // Only the string "1" marks a stock-out. Any other value, including null, hides the
            // tag.
            if ("1".equals(product.getIs_stockout())){
                helper.getView(R.id.tv_psc_goods_tag).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_psc_goods_tag, "缺货");
                ((TextView)helper.getView(R.id.tv_psc_goods_tag)).setBackground(ContextCompat.getDrawable(mContext,R.drawable.psc_goods_none));
            }else {
                helper.getView(R.id.tv_psc_goods_tag).setVisibility(View.GONE);
            }
            setOrderRealView(helper, product);
        }else if (orderState == PscOrderState.ORDER_DONE) {
            helper.getView(R.id.psc_order_good_num).setVisibility(View.GONE);
            // As with stock-out, only "1" counts as refunded.
            if ("1".equals(product.getIs_refund())){
                helper.getView(R.id.tv_psc_goods_tag).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_psc_goods_tag, "已退款");
                ((TextView)helper.getView(R.id.tv_psc_goods_tag)).setBackground(ContextCompat.getDrawable(mContext,R.drawable.psc_goods_refund));
            }else {
                helper.getView(R.id.tv_psc_goods_tag).setVisibility(View.GONE);
            }
            setOrderRealView(helper, product);
        } else {
            // Spec and price are made visible again here because setOrderRealView hides them on
            // rows that may later be recycled into this state.
            helper.getView(R.id.psc_order_good_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.psc_order_good_kind).setVisibility(View.VISIBLE);
            helper.getView(R.id.psc_order_good_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_psc_order_wait_content).setVisibility(View.GONE);
            helper.getView(R.id.tv_psc_goods_tag).setVisibility(View.GONE);
        }

    }


    /**
     * Replaces the spec and unit price with the ordered quantity (with its spec) and the shipped
     * quantity taken from getSort_num, and colours both by whether a price difference exists.
     */
    private void setOrderRealView(BaseViewHolder helper, PscOrderInfoProduct product) {
        ((TextView)helper.getView(R.id.psc_order_good_kind)).setVisibility(View.GONE);
        ((TextView)helper.getView(R.id.psc_order_good_price)).setVisibility(View.GONE);
        helper.getView(R.id.ll_psc_order_wait_content).setVisibility(View.VISIBLE);
        helper.setText(R.id.psc_order_real_num, "下单量：" + product.getNum()+"/"+product.getAttr_value())
                .setText(R.id.psc_order_real_num_send, "发货量：" + product.getSort_num());
        // A zero difference means no adjustment, so the text is black and the difference line is
        // hidden.
        double diff = PscProductUtils.calPrice(product.getDiff_price());
        if (diff==0){
            ((TextView)helper.getView(R.id.psc_order_real_num)).setTextColor(ContextCompat.getColor(mContext,R.color.psc_text_black));
            ((TextView)helper.getView(R.id.psc_order_real_num_send)).setTextColor(ContextCompat.getColor(mContext,R.color.psc_text_black));
            helper.getView(R.id.psc_order_real_num_diff_price).setVisibility(View.GONE);
        }else {
            ((TextView)helper.getView(R.id.psc_order_real_num)).setTextColor(ContextCompat.getColor(mContext,R.color.psc_text_red));
            ((TextView)helper.getView(R.id.psc_order_real_num_send)).setTextColor(ContextCompat.getColor(mContext,R.color.psc_text_red));
            helper.getView(R.id.psc_order_real_num_diff_price).setVisibility(View.VISIBLE);
            // A positive difference is labelled as an extra payment and a negative one as a
            // refund. Math.abs means the sign is carried only by the label, so -1.5 shows the
            // refund text with 1.5.
            if (diff>0)
                helper.setText(R.id.psc_order_real_num_diff_price, "补差价：+￥" +":"+Math.abs(diff));
            else
                helper.setText(R.id.psc_order_real_num_diff_price, "退差价：-￥"+":"+Math.abs(diff));
        }

    }
}
