/*
 * Shows after-sales rows built from PscIHome items, using a row layout for each of two item types.
 * A single-type item wraps either a service order, which gets an apply button, or a refund order,
 * which gets its status and a progress button. Both kinds share one layout, so each branch sets or
 * resets the state text, goods thumbnails, count and click handler that the other kind may have
 * left on a recycled holder. The buttons open the apply or progress activity and use the adapter's
 * context as an Activity.
 */
package com.bellator.psc.main.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscServiceApplyActivity;
import com.bellator.psc.main.activity.PscServiceApplyProgressActivity;
import com.bellator.psc.main.bean.Inf.PscProductSingle;
import com.bellator.psc.main.bean.service.PscServiceGood;
import com.bellator.psc.main.bean.service.PscServiceOrder;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrder;
import com.bellator.psc.main.common.Event.PscServiceType;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.contract.PscIHome;

import java.util.List;

public class PscServiceAdapter extends BaseMultiItemQuickAdapter<PscIHome, BaseViewHolder> {


    /**
     * Registers a layout for each PscIHome type. Items must report one of these two types for
     * BaseMultiItemQuickAdapter to pick a layout.
     */
    public PscServiceAdapter(List<PscIHome> data) {
        super(data);
        addItemType(PscIHome.PSC_PRODUCT_SINGLE, R.layout.psc_item_service_list);
        addItemType(PscIHome.PFC_PRODUCT_MULTI,R.layout.psc_item_service_expand);

    }

    @Override
    protected void convert(BaseViewHolder holder, PscIHome home) {
        switch (holder.getItemViewType()) {
            case PscIHome.PSC_PRODUCT_SINGLE:
                setSingleView(holder, home);
                break;
            case PscIHome.PFC_PRODUCT_MULTI:
                setMultiView(holder, home);
                break;
        }

    }

    private void setSingleView(BaseViewHolder holder, PscIHome home) {
        // Items of the single type must be PscProductSingle or the cast throws. A wrapped object
        // of any other class leaves the row unbound.
        PscProductSingle single = (PscProductSingle) home;
        if (single.getObj() instanceof PscServiceOrder) {
            final PscServiceOrder pscServiceOrder = (PscServiceOrder) single.getObj();
            // Order rows hide the state text that refund rows show.
            holder.getView(R.id.tv_psc_sate).setVisibility( View.GONE);
            holder.setText(R.id.tv_psc_service_apply_after,"申请售后");
            if(pscServiceOrder!=null){
                holder.setText(R.id.tv_psc_type,pscServiceOrder.getDelivery_time_type());
                List<PscServiceGood> products=pscServiceOrder.getProducts();
                if(products!=null&&products.size()>0){
                    RecyclerView rv=(RecyclerView) holder.getView(R.id.rv_psc_order_goods);
                    // Nested scrolling is off so the horizontal thumbnail strip does not take over
                    // the outer list's scrolling.
                    rv.setNestedScrollingEnabled(false);
                    rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL,false));
                    // A new thumbnail adapter is built on each bind over the order's own product
                    // list. The count beside it is that list's size, so three products give 共3件.
                    BaseQuickAdapter<PscServiceGood,BaseViewHolder> adapter=new BaseQuickAdapter<PscServiceGood, BaseViewHolder>(R.layout.psc_item_service_product,products) {
                        @Override
                        protected void convert(BaseViewHolder helper, PscServiceGood item) {
                            PscProductVUtils.loadServiceProduct(mContext,helper, item.getCover());
                        }
                    };
                    rv.setAdapter(adapter);
                    holder.setText(R.id.tv_psc_order_goods_sum, "共" + products.size() + "件");
                }else{
                    clearGoods(holder);
                }
                TextView tvApply=(TextView)holder.getView(R.id.tv_psc_service_apply_after);
                tvApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Requires mContext to be an Activity for the cast. The apply screen
                        // receives false and the order id.
                        PscServiceApplyActivity.toActivity((Activity) mContext,false,pscServiceOrder.getId());
                    }
                });
            }

        } else if (single.getObj() instanceof PscServiceRefuntOrder) {
            final PscServiceRefuntOrder refuntOrder = (PscServiceRefuntOrder) single.getObj();
            if(refuntOrder!=null){

                // Made visible again because an order row may have hidden it in this holder.
                holder.getView(R.id.tv_psc_sate).setVisibility(View.VISIBLE);
                if(refuntOrder.getOrder_return()!=null){
                    // The return status is mapped through PscServiceType and that type's name is
                    // shown; a missing return shows "-".
                    holder.setText(R.id.tv_psc_sate, PscServiceType.valueOf(refuntOrder.getOrder_return().getStatus()).getName());
                }else{
                    holder.setText(R.id.tv_psc_sate,"-");
                }
                holder.setText(R.id.tv_psc_service_apply_after,"查看进度");
                if(refuntOrder.getOrder_detail()!=null){
                    holder.setText(R.id.tv_psc_type,refuntOrder.getOrder_detail().getDelivery_time_type());
                }else{
                    holder.setText(R.id.tv_psc_type,"-");
                }

                if(refuntOrder.getOrder_return()!=null){
                    List<PscServiceRefuntOrder.OrderReturnBean.ProductsBean> products=refuntOrder.getOrder_return().getProducts();
                    if(products!=null&&products.size()>0){
                        RecyclerView rv=(RecyclerView) holder.getView(R.id.rv_psc_order_goods);
                        rv.setNestedScrollingEnabled(false);
                        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL,false));
                        BaseQuickAdapter<PscServiceRefuntOrder.OrderReturnBean.ProductsBean,BaseViewHolder> adapter=new BaseQuickAdapter<PscServiceRefuntOrder.OrderReturnBean.ProductsBean, BaseViewHolder>(R.layout.psc_item_service_product,products) {
                            @Override
                            protected void convert(BaseViewHolder helper, PscServiceRefuntOrder.OrderReturnBean.ProductsBean item) {
                                PscProductVUtils.loadServiceProduct(mContext,helper, item.getCover());
                            }
                        };
                        rv.setAdapter(adapter);
                        holder.setText(R.id.tv_psc_order_goods_sum, "共" + products.size() + "件");
                    }else{
                        clearGoods(holder);
                    }
                    TextView tvApply=(TextView)holder.getView(R.id.tv_psc_service_apply_after);
                    tvApply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The return id is passed to the progress screen as a string. This
                            // listener is set only when order_return exists.
                            PscServiceApplyProgressActivity.toActivity((Activity) mContext,refuntOrder.getOrder_return().getId()+"");
                        }
                    });
                }else{
                    // Without return data the row shows no goods and its click listener is
                    // removed, so a recycled holder cannot open a progress screen for an earlier
                    // order.
                    clearGoods(holder);
                    ((TextView)holder.getView(R.id.tv_psc_service_apply_after)).setOnClickListener(null);
                }


            }
        }
    }

    /** A recycled row without products: no thumbnails and "共0件". */
    private void clearGoods(BaseViewHolder holder) {
        ((RecyclerView) holder.getView(R.id.rv_psc_order_goods)).setAdapter(null);
        holder.setText(R.id.tv_psc_order_goods_sum, "共0件");
    }

    private void setMultiView(BaseViewHolder holder, PscIHome home) {
    }
}
