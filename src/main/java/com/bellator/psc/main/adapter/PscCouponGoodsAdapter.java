/*
 * Binds goods shown inside a voucher row: a check tag mirroring isSelect, the default image
 * through PscProductVUtils, and the unit price and quantity from the item's attrSizeBean.
 */
package com.bellator.psc.main.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.utils.PscProductVUtils;

import net.duohuo.dhroid.eventbus.EventInjectUtil;

public class PscCouponGoodsAdapter extends BaseQuickAdapter<PscProduct, BaseViewHolder> {
    public PscCouponGoodsAdapter() {
        super(R.layout.psc_item_coupon_goods);
        // Passes this adapter to EventInjectUtil.inject once, when it is constructed.
        EventInjectUtil.inject(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscProduct item) {
        CheckedTextView textView = helper.getView(R.id.tv_goods_tag);
        textView.setChecked(item.isSelect());
        PscProductVUtils.loadDefaultUrl(mContext,helper,item);
        // getAttrSizeBean must be non-null for every item, because both price and quantity read
        // it.
        helper.setText(R.id.tv_psc_coupon_goods_price,"￥"+item.getAttrSizeBean().getPrice())
                .setText(R.id.tv_psc_coupon_goods_num,"X"+item.getAttrSizeBean().getNum());
        helper.addOnClickListener(R.id.tv_goods_tag);
    }


}
