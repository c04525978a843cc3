/*
 * Lists role groups by name, reusing the item_structure row layout with its compound drawables
 * removed. Rows are reused through a tag holder that stores the name TextView.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.response.RoleGroupRep;

import java.util.ArrayList;

public class MerchantRoleGroupAdapter extends BaseAdapter {
    private ArrayList<RoleGroupRep.DataBean> mDatas;
    private Context mContext;

    public MerchantRoleGroupAdapter(Context context, ArrayList<RoleGroupRep.DataBean> datals) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_structure, null);
            holder.structureName = (TextView) convertView.findViewById(R.id.structureName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is read by position on each bind, so the text always matches the current row
        // even when the view is recycled.
        final RoleGroupRep.DataBean bean = mDatas.get(position);
        holder.structureName.setText(bean.getName());
        // Clears the left, top, right and bottom drawables on every bind, so role group rows show
        // only the name.
        holder.structureName.setCompoundDrawables(null, null, null, null);
        return convertView;
    }

    class ViewHolder {
        TextView structureName;
    }
}
