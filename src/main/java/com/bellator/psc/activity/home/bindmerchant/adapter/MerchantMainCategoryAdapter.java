/*
 * Lists top-level categories as titles and copies each bean's selected flag onto its title view,
 * so the layout can style the chosen one. The adapter keeps no selection of its own: callers flip
 * the flags on the beans and refresh.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.MainCategoryBean;

import java.util.ArrayList;

public class MerchantMainCategoryAdapter extends BaseAdapter {
    private ArrayList<MainCategoryBean> mDatas;
    private Context mContext;

    public MerchantMainCategoryAdapter(Context context, ArrayList<MainCategoryBean> datals) {
        mDatas = datals;
        mContext = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row root gets default list layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_category, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mDatas.get(position).getMainName());
        // Set on every bind, both true and false, because a recycled view would otherwise keep the
        // previous row's selected state.
        holder.title.setSelected(mDatas.get(position).isSelected());
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
