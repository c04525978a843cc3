/*
 * Backs a ListView of kitchen cut-type options, each row showing an alias, an optional tip, a
 * description and a check box. Selection lives in each bean's is_select flag rather than in the
 * adapter. Callers clear all flags with clearSelected, set one, and refresh; getSelectedItem later
 * scans for it. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.bellator.psc.activity.home.setting.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.print.BackPrintSetList;
import com.bellator.psc.util.StringUtils;

import java.util.List;

public class PrintCutAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so flag changes made here are visible in the caller's list.
     */
    private List<BackPrintSetList.DataBean.KitchenBean.CutTypeBean> mCutTypeBeans;

    public PrintCutAdapter(Context context, List<BackPrintSetList.DataBean.KitchenBean.CutTypeBean> cutTypeBeans) {
        mContext = context;
        mCutTypeBeans = cutTypeBeans;
    }

    public void clearSelected() {
        for (BackPrintSetList.DataBean.KitchenBean.CutTypeBean bean : mCutTypeBeans) {
            bean.setIs_select(false);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return mCutTypeBeans == null ? 0 : mCutTypeBeans.size();
    }

    @Override
    public BackPrintSetList.DataBean.KitchenBean.CutTypeBean getItem(int position) {
        return mCutTypeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        BackPrintSetList.DataBean.KitchenBean.CutTypeBean cutTypeBean = mCutTypeBeans.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the holder caches the four child views so findViewById
            // runs only once per row view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_print_cut, null);
            holder.tv_cut_type = (TextView) convertView.findViewById(R.id.tv_cut_type);
            holder.tv_cut_tip = (TextView) convertView.findViewById(R.id.tv_cut_tip);
            holder.tv_cut_content = (TextView) convertView.findViewById(R.id.tv_cut_content);
            holder.cut_box = (CheckBox) convertView.findViewById(R.id.cut_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.tv_cut_type.setText(cutTypeBean.getAlias());
        // Visibility is set both ways because a reused row may have been hidden for an earlier
        // item.
        if (StringUtils.isEmpty(cutTypeBean.getTip())) {
            holder.tv_cut_tip.setVisibility(View.GONE);
        } else {
            holder.tv_cut_tip.setText(cutTypeBean.getTip());
            holder.tv_cut_tip.setVisibility(View.VISIBLE);
        }
        holder.tv_cut_content.setText(cutTypeBean.getDesc());
        // The box only mirrors the flag; nothing here changes the flag when the box is ticked.
        holder.cut_box.setChecked(cutTypeBean.isIs_select());
        return convertView;
    }
    class ViewHolder{
        TextView tv_cut_type;
        TextView tv_cut_tip;
        TextView tv_cut_content;
        CheckBox cut_box;

    }
    /**
     * Returns the first bean with is_select true, or null if none is selected, so callers must
     * handle null.
     */
    public BackPrintSetList.DataBean.KitchenBean.CutTypeBean getSelectedItem(){
        for (BackPrintSetList.DataBean.KitchenBean.CutTypeBean item :mCutTypeBeans) {
            if (item.isIs_select())
                return item;
        }
        return null;
    }
}
