/*
 * Adapter for brand groups of merchants: each row shows the group's brand name and fills its
 * nested CustomListView with a ContactMerchantAdapter over that group's merchants.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.ContactMerchantBean;
import com.bellator.psc.view.CustomListView;

public class ContactMerchantListAdapter extends BaseQuickAdapter<ContactMerchantBean, BaseViewHolder> {

    public ContactMerchantListAdapter() {
        super(R.layout.item_contact_merchantlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactMerchantBean item) {
        // Brand text is cleared when the group has no brand, so a reused row does not keep an
        // earlier brand name.
        if (item.getBrandBean() != null) {
            helper.setText(R.id.tv_brand, item.getBrandBean().getBrand());
        } else {
            helper.setText(R.id.tv_brand, "");
        }
        if (item.getMerchantListBeanList() != null && item.getMerchantListBeanList().size() > 0) {
            CustomListView listView = (CustomListView) helper.getView(R.id.lv_merchant);
            // A new inner adapter is created on each bind. setDataBean runs before setAdapter, so
            // the first inner getView calls already see the brand and tag lookup data.
            ContactMerchantAdapter adapter = new ContactMerchantAdapter(listView.getContext(), item.getMerchantListBeanList());
            adapter.setDataBean(item.getDataBean());
            listView.setAdapter(adapter);
        }
    }
}
