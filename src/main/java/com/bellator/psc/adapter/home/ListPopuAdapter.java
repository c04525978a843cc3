/*
 * Adapter for the switch-merchant pop-up list, with one row per merchant. It reuses recycled rows
 * through a tag-stored holder, and shows the selected state and check mark only on the entry
 * flagged as default. The list is held by reference, so any change to it shows after the caller's
 * next notifyDataSetChanged.
 */
package com.bellator.psc.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.merchant.MerchantChooseBean;

import java.util.List;

/**
 * 切换商户弹窗的列表：商户名称，当前默认商户打勾
 */
public class ListPopuAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept by reference, not copied, so the caller's later edits reach this adapter
     * directly.
     */
    private List<MerchantChooseBean> mList;

    public ListPopuAdapter(Context context, List<MerchantChooseBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows, so the list never asks getItem or getView for a
        // position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MerchantChooseBean getItem(int position) {
        // There is no null or range check here, so this relies on getCount keeping positions in
        // range.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and looked up; a recycled row brings its holder back through
        // getTag. This saves a findViewById call on every scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_popu_merchant, parent, false);
            holder = new ViewHolder();
            holder.tv_merchant_name = (TextView) convertView.findViewById(R.id.tv_popu_merchant_name);
            holder.tv_merchant_check = (TextView) convertView.findViewById(R.id.tv_popu_merchant_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is reset on each call, because a recycled row still carries the values of
        // whatever merchant it showed before.
        MerchantChooseBean bean = mList.get(position);
        holder.tv_merchant_name.setText(bean.getMerchant_name());
        // Selected state is set from is_default, so a state-dependent style in the row layout can
        // mark the default merchant.
        holder.tv_merchant_name.setSelected(bean.is_default());
        // INVISIBLE rather than GONE keeps the check mark's space, so names line up whether or not
        // they are checked.
        holder.tv_merchant_check.setVisibility(bean.is_default() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * The holder caches the two TextViews found when a row is first inflated.
     */
    static class ViewHolder {
        TextView tv_merchant_name;
        TextView tv_merchant_check;
    }
}
