/*
 * Fills one row per fan order with the user name, order number and profit, using the single
 * fan-item layout.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.talent.PscFansOrder;

public class PscTalentFansAdapter extends BaseQuickAdapter<PscFansOrder, BaseViewHolder> {

    public PscTalentFansAdapter(){
        super(R.layout.psc_item_talent_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscFansOrder item) {
        helper.setText(R.id.tv_psc_fans_name,item.getUser_name())
                .setText(R.id.tv_psc_fans_order,item.getOrder_num())
                .setText(R.id.tv_psc_fans_profit,item.getPrice()+"");
    }

}
