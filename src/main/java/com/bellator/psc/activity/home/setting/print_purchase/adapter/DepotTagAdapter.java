/*
 * Renders each DepotBean as a CheckedTextView chip for a FlowLayout, checked from is_select and
 * labelled with the name. A fresh view is inflated on every call, using the parent for layout
 * params but not attaching it.
 */
package com.bellator.psc.activity.home.setting.print_purchase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.bellator.psc.R;
import com.bellator.psc.data.depot.DepotBean;
import com.bellator.psc.view.flowlayout.reset.FlowLayout;
import com.bellator.psc.view.flowlayout.reset.TagAdapter;

public class DepotTagAdapter extends TagAdapter<DepotBean> {

    @Override
    public View getView(FlowLayout parent, int position, DepotBean depotBean) {
        CheckedTextView tv = (CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_back_print_depot_tag_setting,
                        parent, false);
        tv.setChecked(depotBean.is_select());
        tv.setText(depotBean.getName());
        return tv;
    }
}
