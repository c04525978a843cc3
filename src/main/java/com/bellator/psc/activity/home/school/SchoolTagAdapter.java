/*
 * Builds one checkable text view per school type tag for the flow layout, labelled with the type's
 * name. Each call inflates a new view without attaching it (attachToRoot false), and the caller
 * adds it to the layout.
 */
package com.bellator.psc.activity.home.school;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.school.bean.SchoolType;
import com.bellator.psc.view.flowlayout.reset.FlowLayout;
import com.bellator.psc.view.flowlayout.reset.TagAdapter;

public class SchoolTagAdapter extends TagAdapter<SchoolType.TypesBean> {

    @Override
    public View getView(FlowLayout parent, int position, SchoolType.TypesBean bean) {
        CheckedTextView tv = (CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag_school, parent, false);
        tv.setText(bean.getName());
        return tv;
    }
}
