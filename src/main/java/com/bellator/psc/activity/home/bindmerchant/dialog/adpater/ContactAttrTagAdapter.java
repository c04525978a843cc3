/*
 * Inflates one checkable text view per tag, showing the tag's label and checked when its select
 * flag is set.
 */
package com.bellator.psc.activity.home.bindmerchant.dialog.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.view.flowlayout.reset.FlowLayout;
import com.bellator.psc.view.flowlayout.reset.TagAdapter;

public class ContactAttrTagAdapter extends TagAdapter<MerchantListRep.DataBean.TagsBean.ListBean> {

    @Override
    public View getView(FlowLayout parent, int position, MerchantListRep.DataBean.TagsBean.ListBean tags) {
        // A fresh view is inflated on every call. Because it is not attached to the parent, the
        // flow layout adds it itself.
        CheckedTextView tv = (CheckedTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_tag,
                parent, false);
        tv.setChecked(tags.isSelect());
        tv.setText(tags.getLabel());
        return tv;
    }

}
