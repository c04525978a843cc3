/*
 * Shows goods lines on after-sales screens for two unrelated item types,
 * PscServiceRefuntOrderInfo.ProductsBean and PscServiceGood, and picks the branch with instanceof.
 * Both branches fill the same image and five text views from attr_price and attr_value. They
 * differ only in where the quantity comes from: apply_num for refund products and num for service
 * goods.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.service.PscServiceGood;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrderInfo;
import com.bellator.psc.main.common.utils.PscProductVUtils;

/***
 * 订单商品
 */
public class PscCommonGoodsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public PscCommonGoodsAdapter() {
        super(R.layout.psc_item_common_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of another type matches neither branch, so its row is left as the layout or the
        // recycled view last set it.
        if (item instanceof PscServiceRefuntOrderInfo.ProductsBean) {
            PscServiceRefuntOrderInfo.ProductsBean productsBean = (PscServiceRefuntOrderInfo.ProductsBean) item;
            // The cover field is passed here, unlike the image-only adapters, which hand over the
            // whole product.
            PscProductVUtils.loadDefaultUrl(mContext, helper, productsBean.getCover());
            //商品名称
            helper.setText(R.id.tv_psc_order_good_name, productsBean.getName())
                    //商品总价格
                    .setText(R.id.tv_psc_order_good_price, "￥" + productsBean.getAttr_price() * productsBean.getApply_num())
                    //商品规格
                    .setText(R.id.psc_order_good_kind, "规格：" + productsBean.getAttr_value())
                    //商品售价
                    .setText(R.id.tv_psc_order_good_sell_price, "单价：￥" + productsBean.getAttr_price() + "/" + productsBean.getAttr_value())
                    //商品数量
                    .setText(R.id.psc_order_good_num, "数量:" + productsBean.getApply_num() + "/" + productsBean.getAttr_value());
        } else if (item instanceof PscServiceGood) {
            // Same layout and text as the refund branch, but both the quantity and the total use
            // num, so attr_price 5 and num 2 show a total of 10.
            PscServiceGood serviceGood = (PscServiceGood) item;
            PscProductVUtils.loadDefaultUrl(mContext, helper, serviceGood.getCover());
            //商品名称
            helper.setText(R.id.tv_psc_order_good_name, serviceGood.getName())
                    //商品总价格
                    .setText(R.id.tv_psc_order_good_price, "￥" + serviceGood.getAttr_price() * serviceGood.getNum())
                    //商品规格
                    .setText(R.id.psc_order_good_kind, "规格：" + serviceGood.getAttr_value())
                    //商品售价
                    .setText(R.id.tv_psc_order_good_sell_price, "单价：￥" + serviceGood.getAttr_price() + "/" + serviceGood.getAttr_value())
                    //商品数量
                    .setText(R.id.psc_order_good_num, "数量:" + serviceGood.getNum() + "/" + serviceGood.getAttr_value());
        }


    }

}
