/*
 * Binds guess-you-like goods rows from PscGoodsBean items to the psc_item_goods_n layout; convert
 * sets nothing, so each row shows the layout as inflated.
 */
package com.bellator.psc.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.PscGoodsBean;

public class PscGdGuessLikeAdapter extends BaseQuickAdapter<PscGoodsBean, BaseViewHolder> {
    public PscGdGuessLikeAdapter() {
        super(R.layout.psc_item_goods_n);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscGoodsBean item) {

    }
}
