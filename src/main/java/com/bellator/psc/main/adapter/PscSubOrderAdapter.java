/*
 * Binds each cart group, a delivery slot plus its products, to one order row. convert writes the
 * delivery caption when a slot is present, then picks a layout by product count. setSingleView
 * fills name, spec, unit price, line total and quantity for the one product. setMultiView instead
 * builds a horizontal nested list with its own adapter and shows how many entries it holds.
 */
package com.bellator.psc.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscProductUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;

import java.util.ArrayList;
import java.util.List;

public class PscSubOrderAdapter extends BaseQuickAdapter<PscCartBean, BaseViewHolder> {
    public PscSubOrderAdapter(){
        // One row layout holds both the single-product block and the multi-product block, and
        // convert shows only one of them.
        super(R.layout.psc_item_order_goods_multi);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscCartBean item) {
        // The caption is only written when a slot is attached; the shipping text puts the slot's
        // start and end times after the prefix for tomorrow, joined by "~".
        if(item.getPscDeliveryTime() != null){
            //此处硬编码
            helper.setText(R.id.tv_psc_order_deliver_des,"包裹:"+item.getPscDeliveryTime().getName()+",由拼食材配送")
            .setText(R.id.tv_psc_order_deliver_time,"预计发货:明天"+item.getPscDeliveryTime().getStart_time()+"~"+item.getPscDeliveryTime().getEnd_time());
        }
        // Exactly one product picks the single layout; any other size, zero included, goes to the
        // multi layout, and getpList() must not be null here.
        if(item.getpList().size() == 1){
            helper.getView(R.id.ll_psc_order_goods_single).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_psc_order_goods_multi).setVisibility(View.GONE);
            setSingleView(helper,item);
        }else{
            helper.getView(R.id.ll_psc_order_goods_single).setVisibility(View.GONE);
            helper.getView(R.id.ll_psc_order_goods_multi).setVisibility(View.VISIBLE);
            setMultiView(helper,item);
        }
    }

    private void setSingleView(BaseViewHolder helper,PscCartBean item){
        // Index 0 is the only entry, since convert calls this only when the list size is 1.
        PscProduct product = item.getpList().get(0);
        // The line total multiplies num by price before formatPrice sees it, and the unit text
        // from getAttr_value follows both the unit price and the quantity.
        helper.setText(R.id.psc_order_good_name,product.getName())
                .setText(R.id.psc_order_good_kind,"规格："+product.getAttrSizeBean().getDesc())
                .setText(R.id.psc_order_good_price,"单价："+ PscProductUtils.formatPrice(""+product.getAttrSizeBean().getPrice())+product.getAttrSizeBean().getAttr_value())
                .setText(R.id.psc_order_good_sum,"￥"+PscProductUtils.formatPrice(""+product.getAttrSizeBean().getNum()*product.getAttrSizeBean().getPrice()))
                .setText(R.id.psc_order_good_num,"数量:"+product.getAttrSizeBean().getNum()+product.getAttrSizeBean().getAttr_value());
        PscProductVUtils.loadDefaultUrl(mContext,helper,product);
    }

    private void setMultiView(BaseViewHolder helper, PscCartBean item){
        // Each bind gives the inner list a new layout manager and adapter, replacing whatever the
        // recycled row held before.
        RecyclerView mRecyclerView = helper.getView(R.id.rv_psc_order_goods);
        // With nested scrolling off, the inner horizontal list does not join in nested scrolling
        // with the outer list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL,false));

        PscCartOrderGoodsAdapter adapter = new PscCartOrderGoodsAdapter();
        mRecyclerView.setAdapter(adapter);

        // Copying into a new list means the inner adapter does not hold the bean's own list
        // object.
        List<PscProduct> products = new ArrayList<>();
        for(PscProduct product : item.getpList()){
            products.add(product);
        }

        adapter.setNewData(products);
        // The count is the number of product entries, not their summed quantities.
        helper.setText(R.id.tv_psc_order_goods_sum,"共"+products.size()+"件");
    }

}
