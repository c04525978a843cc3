/*
 * Binds each comment-order product row to psc_item_comment_order_product_list and fills its nested
 * horizontal picture list through a new PscCommentPicAdapter.
 */
package com.bellator.psc.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscProduct;

import java.util.ArrayList;
import java.util.List;

/***
 * 评价订单商品
 */
public class PscCommentOrderProductAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> {

    public PscCommentOrderProductAdapter() {
        super(R.layout.psc_item_comment_order_product_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscProduct item) {
        //评论图片
        List<PscProduct> picList = new ArrayList<>();
        picList.add(new PscProduct());
        picList.add(new PscProduct());
        picList.add(new PscProduct());
        setProductView(helper, picList);
    }


    /**
     * Builds a new PscCommentPicAdapter on every bind and attaches it to rv_comment_info_pic, with
     * a horizontal LinearLayoutManager and nested scrolling off. The list is set only after the
     * adapter is attached, so the pictures bind through the new adapter.
     */
    private void setProductView(BaseViewHolder helper, List<PscProduct> productList){
        RecyclerView recyclerView = helper.getView(R.id.rv_comment_info_pic);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        PscCommentPicAdapter commentPicAdapter = new PscCommentPicAdapter();
        recyclerView.setAdapter(commentPicAdapter);
        commentPicAdapter.setNewData(productList);
    }

}
