/*
 * Renders the editable cart, one PscProduct per row: selection check, flash-sale timer, image,
 * name, alias, price, quantity controls and a deposit-basket note. Row actions change the bound
 * PscProduct in place and then post "event_notify_cart_price" through PscEventBus. Selection
 * changes are also pushed, as the whole data list, to the PscACartGoodsSelectBack given at
 * construction. The adapter also listens for "event_notify_cart_select" so that other code can set
 * one product's selection and redraw the list.
 */
package com.bellator.psc.main.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscBasketBean;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.PscCartPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.text.TimerView;

import java.lang.ref.WeakReference;

import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscCartGoodsAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> {

    /**
     * Called with the full data list after every checkbox tap. It is used without a null check, so
     * it must be non-null whenever rows can be clicked.
     */
    PscACaBack.PscACartGoodsSelectBack pscACartGoodsSelectBack;

    public PscCartGoodsAdapter(PscACaBack.PscACartGoodsSelectBack pscACartGoodsSelectBack) {
        super(R.layout.psc_item_cart_goods);
        this.pscACartGoodsSelectBack = pscACartGoodsSelectBack;
        //保证元素被回收后不会再接收到event事件
        EventInjectUtil.inject(new WeakReference(this));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PscProduct bean) {
        setCheckTextView(helper, bean);

        PscProductVUtils.setFlashGoodsView(mContext, helper, bean.getAttrSizeBean(), true, new TimerView.TimerViewCallBack() {
            @Override
            public void onFinished() {
                // When the flash-sale timer ends, the row falls back to its original price. The
                // price is reset from original_price and second_activity is cleared. The row then
                // redraws, the cart price event fires, and the changed product is sent through a
                // new PscCartPresent that gets a null second argument.
                bean.getAttrSizeBean().setPrice(bean.getAttrSizeBean().getOriginal_price());
                bean.getAttrSizeBean().setSecond_activity(null);
                // The position is read when the callback runs rather than when the row was bound.
                notifyItemChanged(helper.getLayoutPosition());
                PscEventBus.postEvent("event_notify_cart_price");
                new PscCartPresent(mContext, null).changeCartProduct(bean);
            }
        });

        setImageData(helper, bean);
        // The price is turned into a string before formatPrice sees it, so a double 12.5 arrives
        // as "12.5".
        helper.setText(R.id.psc_good_name, bean.getName())
                .setText(R.id.psc_good_kind, bean.getAlias())
                .setText(R.id.psc_good_price, PscProductUtils.formatPrice("" + bean.getAttrSizeBean().getPrice()))
                .setText(R.id.psc_good_price_unit, "/" + bean.getAttrSizeBean().getAttr_value())
                .addOnClickListener(R.id.ll_psc_cart_goods_container);

        //变更商品数量
        setActionGoodsView(helper, bean);

        //设置商品押金筐
        setBasket(helper, bean);

        // The add-quantity area is made visible on every bind, so no earlier binding can leave it
        // hidden.
        helper.getView(R.id.ll_goods_num_add).setVisibility(View.VISIBLE);
        if (BooleanConfig.isUserLogin(mContext)) {
            helper.getView(R.id.ll_price_login).setVisibility(View.VISIBLE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_price_login).setVisibility(View.GONE);
            helper.getView(R.id.psc_good_price_no_login).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 加载商品图片
     *
     * @param helper
     * @param product
     */
    private void setImageData(BaseViewHolder helper, PscProduct product) {
        PscProductVUtils.loadDefaultUrl(mContext, helper, product);
    }

    /**
     * 设置商品选择
     *
     * @param helper
     * @param bean
     */
    private void setCheckTextView(BaseViewHolder helper, final PscProduct bean) {
        final CheckedTextView checkedTextView = helper.getView(R.id.ct_psc_cart_goods);
        checkedTextView.setChecked(bean.isSelect());
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is toggled first and the bean copies the view's new state, so the check
                // mark and isSelect stay equal. The price event fires only after the bean is
                // updated.
                checkedTextView.toggle();
                bean.setSelect(checkedTextView.isChecked());
                PscEventBus.postEvent("event_notify_cart_price");
                pscACartGoodsSelectBack.notifySelect(getData());
            }
        });
    }

    /**
     * 商品数量加载
     * @param helper
     * @param product
     */
    private void setActionGoodsView(final BaseViewHolder helper, final PscProduct product) {
        PscAttrSize attrSizeBean = product.getAttrSizeBean();
        ImageView ivReduceView = helper.getView(R.id.iv_goods_reduce);
        ImageView ivAddView = helper.getView(R.id.iv_goods_add);
        TextView textView = helper.getView(R.id.tv_goods_num);
        // The quantity is a double shown as an integer, so num 3.0 shows "3".
        textView.setText(""+ TypeConverter.doubleToInt(attrSizeBean.getNum()));
        // dealProduct gets the count view, a PscProductEvent that wraps the add and reduce icons
        // with the product, and a removal callback. When removeGoods is called, the row at the
        // holder's current layout position is dropped and the cart price event fires.
        PscProductVUtils.dealProduct(textView, new PscProductEvent(null, ivAddView, ivReduceView, product),
                attrSizeBean, new PscACaBack.PscACartGoodsBack() {
                    @Override
                    public void removeGoods() {
                        remove(helper.getLayoutPosition());
                        PscEventBus.postEvent("event_notify_cart_price");
                    }
                }, true);
    }


    /**
     * Runs on the UI thread, as set by ui = true. action.id is compared with the product id turned
     * into a string, so id 42 matches "42". Only the first match is updated. The whole list is
     * redrawn even when no product matches, and a null action.id throws NullPointerException.
     */
    @OnEvent(name = "event_notify_cart_select", onBefore = false, ui = true)
    public void showProductSelect(PscAppAction action) {
        for (PscProduct product : getData()) {
            if ((action.id).equals("" + product.getId())) {

                product.setSelect(action.isTabSelect);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置商品的押金筐
     * @param helper
     * @param product
     */
    private void setBasket(BaseViewHolder helper, PscProduct product){
        // Does nothing when the product or its attribute bean is null.
        if (product != null && product.getAttrSizeBean() != null){
            PscBasketBean basketBean = product.getAttrSizeBean().getBasketBean();
            // The note appears only when the basket type is "deposit" and is_setting is true. In
            // every other case the mark is hidden and its text is reset to a zero amount.
            if (basketBean != null && "deposit".equals(basketBean.getType()) && basketBean.isIs_setting()){
                helper.getView(R.id.ll_psc_goods_mark).setVisibility(View.VISIBLE);
                // For basket_type 2 the product quantity, cast to int, is added as a third factor.
                // For example, basket_num 2 and num 3.0 make the text end in "*2*3". Any other
                // basket_type shows only the price and basket_num.
                if (basketBean.getBasket_type() == 2){
                    helper.setText(R.id.psc_good_mark_content, "押金筐￥" + basketBean.getPrice() + "*" + basketBean.getBasket_num()
                            + (product.getAttrSizeBean() != null ? "*" + (int)product.getAttrSizeBean().getNum() : "*1"));
                } else {
                    helper.setText(R.id.psc_good_mark_content, "押金筐￥" + basketBean.getPrice() + "*" + basketBean.getBasket_num());
                }
            } else {
                helper.getView(R.id.ll_psc_goods_mark).setVisibility(View.GONE);
                helper.setText(R.id.psc_good_mark_content, "押金筐￥0.00");
            }
        }
    }
}
