/*
 * ListView adapter over a caller-supplied list of DepotBean depots. Each row is a text view whose
 * selected state mirrors the bean's is_select flag. Selection lives only in the beans, so
 * getCheckedItems and isAllSelected read the same flags that getView draws. clearSelected changes
 * only the beans, so the list needs notifyDataSetChanged afterwards to redraw.
 */
package com.bellator.psc.activity.home.setting.print_purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.depot.DepotBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class BackPrintSetDopetAdapter extends BaseAdapter {
    private Context mContext;
    private List<DepotBean> depotBeanList;

    public BackPrintSetDopetAdapter(Context context, List<DepotBean> depotBeanList) {
        mContext = context;
        // The list is kept by reference, so later changes the caller makes to it show up on the
        // next redraw.
        this.depotBeanList = depotBeanList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here. getItem, getView, clearSelected and getCheckedItems
        // use the list directly, though, and need it to be non-null.
        return depotBeanList == null ? 0 : depotBeanList.size();
    }

    @Override
    public DepotBean getItem(int position) {
        return depotBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the holder stored in its tag. A new row is inflated with a null
        // parent, so the layout's root layout params are not applied.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_back_print_depot_setting, null);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_back_setting);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(depotBeanList.get(position).getName());
        viewHolder.tv.setSelected(depotBeanList.get(position).is_select());
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

    public void clearSelected() {
        for (DepotBean depotBean : depotBeanList) {
             depotBean.setIs_select(false);
        }
    }

    /**
     * Returns the ids of the selected depots in list order, or an empty list when none are
     * selected.
     */
    public List<String> getCheckedItems() {
        List<String> checkedIds = new ArrayList<>();
        for (DepotBean depotBean : depotBeanList) {
               if(depotBean.is_select()) {
                   checkedIds.add(depotBean.getId());
               }
        }
        return checkedIds;
    }

    /**
     * True only for a non-empty list in which every bean is selected. For example, flags [true,
     * false] give false, and a null or empty list also gives false.
     */
    public boolean isAllSelected() {
        if(!CollectionUtils.isEmpty(depotBeanList)) {
            for (DepotBean depotBean : depotBeanList) {
                if(!depotBean.is_select()) {
                   return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
