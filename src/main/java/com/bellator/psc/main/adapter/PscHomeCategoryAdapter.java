/*
 * Renders category tabs as a name plus an underline that is visible only when the model's isSelect
 * is true. The name registers a child click for the screen's listener, and this adapter never
 * changes isSelect itself.
 */
package com.bellator.psc.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.home.PscGoodsCateModel;

public class PscHomeCategoryAdapter extends BaseQuickAdapter<PscGoodsCateModel, BaseViewHolder> {

    public PscHomeCategoryAdapter() {
        super(R.layout.psc_item_home_category_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscGoodsCateModel item) {
        helper.setText(R.id.tv_category_name, item.getName())
                .addOnClickListener(R.id.tv_category_name);
        helper.getView(R.id.iv_psc_tab_line).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    }
}
