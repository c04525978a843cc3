/*
 * Binds the size choices on the product info screen. The item's selected flag is mirrored to the
 * container and both text views. A mark icon shows presale, which is checked before flash sale, or
 * nothing. The label is attr_value, with base_exchange appended in parentheses only when it is
 * above 0. The description falls back to that same label when desc is empty, and both texts pass
 * through PscLoginUtils.getStarStr before display.
 */
package com.bellator.psc.main.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.main.common.utils.PscProductVUtils;

public class PscProductInfoAttrAdapter extends BaseQuickAdapter<PscAttrSize, BaseViewHolder> {


    public PscProductInfoAttrAdapter() {
        super(R.layout.psc_item_goods_info_attr);
    }

    @Override
    protected void convert(BaseViewHolder helper, PscAttrSize item) {
        helper.getView(R.id.fl_psc_attr_info).setSelected(item.isSelect());
        helper.getView(R.id.tv_psc_good_attr).setSelected(item.isSelect());
        helper.getView(R.id.tv_psc_good_attr_des).setSelected(item.isSelect());
        ImageView imageViewMark = helper.getView(R.id.iv_mark);
        // Presale is tested first, so a size that is both presale and flash sale shows the presale
        // mark.
        if (PscProductVUtils.isPreSaleActivityGoods(item)) {
            imageViewMark.setVisibility(View.VISIBLE);
            imageViewMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_mark_pre_sale));
        } else if (PscProductVUtils.isFlashSaleGoods(item)) {
            imageViewMark.setVisibility(View.VISIBLE);
            imageViewMark.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.psc_mark_flash_sale));
        } else {
            imageViewMark.setVisibility(View.GONE);
        }
        String str = item.getBase_exchange() > 0 ? item.getAttr_value() + "(" + item.getBase_exchange() + ")" : item.getAttr_value();
        helper.setText(R.id.tv_psc_good_attr, PscLoginUtils.getStarStr(str));
        if (TextUtils.isEmpty(item.getDesc())) {
            helper.setText(R.id.tv_psc_good_attr_des, PscLoginUtils.getStarStr(str));
        } else {
            helper.setText(R.id.tv_psc_good_attr_des, PscLoginUtils.getStarStr(item.getDesc()));
        }

    }
}
