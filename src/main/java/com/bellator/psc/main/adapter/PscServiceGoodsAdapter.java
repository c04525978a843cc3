/*
 * Binds each returned product of a refund order to a row showing its name, thumbnail and status
 * text. The row also has a view button whose taps go to the caller's item-child click listener.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.service.PscServiceRefuntOrder;
import com.bellator.psc.main.common.Event.PscServiceType;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscServiceGoodsAdapter extends BaseQuickAdapter<PscServiceRefuntOrder.OrderReturnBean.ProductsBean,BaseViewHolder> {

    public PscServiceGoodsAdapter(){
        super(R.layout.psc_item_service_expand_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscServiceRefuntOrder.OrderReturnBean.ProductsBean item) {
        helper.setText(R.id.psc_order_good_name,item.getName())
                .setText(R.id.psc_order_good_name,item.getName());
        // Registered on each bind so the button is reported as a child click of the row at its
        // current position.
        helper.addOnClickListener(R.id.tv_psc_service_apply_view);
        PscProductVUtils.loadServiceProduct(mContext,helper,item.getCover());
        // The item's status is mapped through PscServiceType. Each of the four handled states
        // shows that state's name. Only SERVICE_REFUND_SUCCESS labels the button with
        // psc_service_apply_view_info, and the other three use psc_service_apply_view.
        switch (PscServiceType.valueOf(item.getStatus())){
            case SERVICE_APPLY:
                helper.setText(R.id.tv_psc_service_apply_state_send,PscServiceType.SERVICE_APPLY.getName());
                helper.setText(R.id.tv_psc_service_apply_view,mContext.getString(R.string.psc_service_apply_view));
                break;
            case SERVICE_CHECK:
                helper.setText(R.id.tv_psc_service_apply_state_send,PscServiceType.SERVICE_CHECK.getName());
                helper.setText(R.id.tv_psc_service_apply_view,mContext.getString(R.string.psc_service_apply_view));
                break;
            case SERVICE_REFUND:
                helper.setText(R.id.tv_psc_service_apply_state_send,PscServiceType.SERVICE_REFUND.getName());
                helper.setText(R.id.tv_psc_service_apply_view,mContext.getString(R.string.psc_service_apply_view));
                break;
            case SERVICE_REFUND_SUCCESS:
                helper.setText(R.id.tv_psc_service_apply_state_send,PscServiceType.SERVICE_REFUND_SUCCESS.getName());
                helper.setText(R.id.tv_psc_service_apply_view,mContext.getString(R.string.psc_service_apply_view_info));
                break;
        }
    }
}
