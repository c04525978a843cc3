/*
 * Binds goods parameter rows, each showing the name and description of a PscGoodsParam item in the
 * psc_item_gd_param layout.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscGoodsParam;

public class PscGdParamAdapter extends BaseQuickAdapter<PscGoodsParam, BaseViewHolder> {
    public PscGdParamAdapter() {
        super(R.layout.psc_item_gd_param);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscGoodsParam item) {
        // Both values go straight to setText with no handling for null or empty values.
        helper.setText(R.id.tv_gd_param_name, item.getName())
                .setText(R.id.tv_gd_param_des, item.getDes());
    }
}
