/*
 * Lists orders on the comment screens. Each PscOrderBeanTest row shows its type name, its product
 * count, the order total and a horizontal strip of product images. A single adapter-wide type
 * field decides which bottom bar every row shows and whether the whole row is clickable.
 */
package com.bellator.psc.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.order.PscOrderBeanTest;

/***
 * 评价订单
 */
public class PscCommentOrderAdapter extends BaseQuickAdapter<PscOrderBeanTest, BaseViewHolder> {

    /**
     * One value for all rows, not one per item. setType does not redraw anything, so callers must
     * notify the adapter after changing it.
     */
    private int type = 0;

    public PscCommentOrderAdapter() {
        super(R.layout.psc_item_comment_order_list);
    }

    public void setType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PscOrderBeanTest item) {
        // The count is the size of getpList, so three products show "共3件"; a null list throws
        // NullPointerException. The comment button is registered for child clicks in every state.
        helper.setText(R.id.tv_psc_order_type, item.getTypeName())
                .setText(R.id.tv_psc_order_goods_sum, "共" + item.getpList().size() + "件")
                .setText(R.id.tv_psc_order_product_count, "￥" + item.getOrderSum())
                .addOnClickListener(R.id.tv_psc_comment);

        //订单商品图片
        setProductView(helper, item);

        // Values other than 0 and 1 touch neither bar, so the bars keep whatever the layout or a
        // recycled row last set.
        switch (type){
            case 0://待评价
                helper.getView(R.id.ll_psc_comment_wait_bottom).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_psc_comment_done_bottom).setVisibility(View.GONE);
                break;
            case 1://已评价
                helper.getView(R.id.ll_psc_comment_wait_bottom).setVisibility(View.GONE);
                helper.getView(R.id.ll_psc_comment_done_bottom).setVisibility(View.VISIBLE);
                // Only in this state is the whole row container registered for child clicks.
                helper.addOnClickListener(R.id.ll_psc_comment_container);
                break;
            default:
        }
    }

    private void setProductView(BaseViewHolder helper, PscOrderBeanTest bean){
        RecyclerView recyclerView = helper.getView(R.id.rv_psc_order_product);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A fresh inner adapter per bind means a recycled row never shows the previous order's
        // products.
        PscCartOrderGoodsAdapter goodsAdapter = new PscCartOrderGoodsAdapter();
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(bean.getpList());
    }

}
