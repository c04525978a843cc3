/*
 * Shows a flat list of sub-merchant names, one text row per entry of the list given to the
 * constructor, with no click handling. getView inflates a row only when no recycled view is
 * offered and keeps its name TextView in a tag holder, so a recycled row skips the lookup and only
 * has its text reset.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;

import java.util.ArrayList;

/**
 * 功能描述: 同级商户adapter，不可点击跳转
 *
 */
public class MerchantSubAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private ArrayList<StructureRep.DataBean.SubListBean> mDatas;

    private Context mContext;

    public MerchantSubAdapter(Context context, ArrayList<StructureRep.DataBean.SubListBean> merchantLists) {
        mDatas = merchantLists;
        mContext=context;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (null == convertView) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout params on the XML root are not applied
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_structure, null);
            viewHolder.structureName = (TextView) convertView.findViewById(R.id.structureName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StructureRep.DataBean.SubListBean subListBean = mDatas.get(position);
        viewHolder.structureName.setText(subListBean.getName());
        // Removes any compound drawables the row's TextView carries from the layout, so each row
        // shows the name only.
        viewHolder.structureName.setCompoundDrawables(null, null, null, null);

        return convertView;
    }

    class ViewHolder {
        TextView structureName;
    }
}
