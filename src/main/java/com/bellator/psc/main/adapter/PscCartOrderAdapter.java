/*
 * Shows order goods as a multi-type list of PscIHome items. The constructor maps each view type to
 * its layout, and convert dispatches on the holder's view type. Multi-goods rows get a horizontal
 * nested list filled by a fresh PscCartOrderGoodsAdapter.
 */
package com.bellator.psc.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.Inf.PscProductMuti;
import com.bellator.psc.main.present.contract.PscIHome;

import java.util.List;

/**
 * View type PSC_PRODUCT_SINGLE uses the single-goods layout and PFC_PRODUCT_MULTI the multi-goods
 * layout. The type each item reports must be one of these two, or its row binds nothing.
 */
public class PscCartOrderAdapter extends BaseMultiItemQuickAdapter<PscIHome, BaseViewHolder> {

    public PscCartOrderAdapter(Context context, List data) {
        super(data);
        // The view types must be registered before any row binds, because the base class looks up
        // each row's layout from these pairs.
        addItemType(PscIHome.PSC_PRODUCT_SINGLE, R.layout.psc_item_order_goods_single);
        addItemType(PscIHome.PFC_PRODUCT_MULTI, R.layout.psc_item_order_goods_multi);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PscIHome bean) {
        // The holder's view type comes from the type the item reports, so this switch follows the
        // same mapping the constructor set up.
        switch (helper.getItemViewType()) {
            case PscIHome.PSC_PRODUCT_SINGLE:
                setSingleView(helper, bean);
                break;
            case PscIHome.PFC_PRODUCT_MULTI:
                setMultiView(helper, bean);
                break;

        }
    }

    private void setMultiView(BaseViewHolder helper, PscIHome bean) {
        // Items of type PFC_PRODUCT_MULTI must be PscProductMuti, or this cast throws
        // ClassCastException.
        PscProductMuti productMuti = (PscProductMuti) bean;
        RecyclerView recyclerView = helper.getView(R.id.rv_psc_order_goods);
        // With nested scrolling off, the inner horizontal list does not take scroll gestures that
        // should reach the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new inner adapter and layout manager are built on every bind, so a recycled row
        // carries nothing over from its previous item. The data is set only after the adapter is
        // attached.
        PscCartOrderGoodsAdapter goodsAdapter = new PscCartOrderGoodsAdapter();
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(productMuti.getList());
    }

    private void setSingleView(BaseViewHolder helper, PscIHome bean) {

    }

}
