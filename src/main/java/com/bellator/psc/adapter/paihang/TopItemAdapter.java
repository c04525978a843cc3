/*
 * Drives a ranking list: the adapter keeps the caller's list of TopBean.DataBean.ListBean entries
 * and builds one row per entry. A row is inflated from item_top only when no recycled view is
 * offered. Its views are then cached in a ViewHolder kept as the row's tag, so recycled rows skip
 * both inflation and findViewById. Every call then rebinds rank, name, count and avatar from the
 * entry at that position.
 */
package com.bellator.psc.adapter.paihang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.paihang.TopBean;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;

public class TopItemAdapter extends BaseAdapter {
    /**
     * Holds the same list object the caller passed in. It must be non-null because getCount calls
     * size on it. Changes made to it through the caller show after notifyDataSetChanged.
     */
    public ArrayList<TopBean.DataBean.ListBean> mDatas;
    public Context mContext;

    public TopItemAdapter(Context context, ArrayList<TopBean.DataBean.ListBean> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public TopBean.DataBean.ListBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_top, null);
            holder.top_num = (TextView) convertView.findViewById(R.id.top_num);
            holder.top_name = (TextView) convertView.findViewById(R.id.top_name);
            holder.top_icon = (CircleImageView) convertView.findViewById(R.id.top_icon);
            holder.top_order = (TextView) convertView.findViewById(R.id.top_order);
            holder.top_icon_tv = (TextView) convertView.findViewById(R.id.top_icon_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TopBean.DataBean.ListBean item = mDatas.get(position);
        int rank = item.getRank();
        // A rank of -1 shows a fixed text label instead of a number; any other rank, including 0,
        // is shown as its digits.
        holder.top_num.setText(rank == -1 ? "未上榜" : rank + "");
        holder.top_name.setText(item.getName());
        holder.top_order.setText(item.getNumber() + "份");
        // AvatarShow.setUserIcon gets both the image view and a text view, along with the avatar
        // and the name trimmed by StringUtils.cutStringFromEnd to length 2.
        AvatarShow.setUserIcon(holder.top_icon, holder.top_icon_tv, item.getAvatar(), StringUtils.cutStringFromEnd(item.getName(), 2));
        return convertView;
    }

    class ViewHolder {
        TextView top_num, top_name, top_order, top_icon_tv;
        CircleImageView top_icon;

    }

}
