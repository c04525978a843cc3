/*
 * Binds a mixed list of brand entries and merchant types into one brand-name cell per item. Each
 * cell shows the item's text and selected state, and gets a child click on that text.
 */
package com.bellator.psc.activity.home.bindmerchant.dialog.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.MerchantType;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;

public class BrandAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public BrandAdapter() {
        super(R.layout.item_contact_brand);

    }

    /**
     * Items arrive as Object so that one adapter can list either type. An item of neither type is
     * not bound, so a recycled cell keeps its previous text and state.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object o) {

        if (o instanceof MerchantListRep.DataBean.BrandListBean) {
            MerchantListRep.DataBean.BrandListBean item = (MerchantListRep.DataBean.BrandListBean) o;
            helper.setText(R.id.tv_brand_name, item.getBrand())
                    .addOnClickListener(R.id.tv_brand_name);
            // The selected state must be set on every bind because cells are reused. It drives any
            // selector styling in the layout.
            helper.getView(R.id.tv_brand_name).setSelected(item.isSelect());
        } else if (o instanceof MerchantType) {
            MerchantType item = (MerchantType) o;
            helper.setText(R.id.tv_brand_name, item.getName())
                    .addOnClickListener(R.id.tv_brand_name);
            helper.getView(R.id.tv_brand_name).setSelected(item.isSelect());
        }


    }
}
