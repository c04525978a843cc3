/*
 * Lists organisation units, adding the staff count in parentheses when it is non-zero. The isShow
 * flag, fixed when the adapter is built, decides whether rows keep the compound drawables set in
 * item_structure_main_sub or have them cleared. Rows are reused through a tag holder.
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

public class MerchantStructureAdapter extends BaseAdapter {
    private ArrayList<StructureRep.DataBean.OrgListBean> mDatas;
    private Context mContext;
    /**
     * Set only in the constructor and never changed, so switching modes needs a new adapter.
     */
    private boolean isShow;

    public MerchantStructureAdapter(Context context, ArrayList<StructureRep.DataBean.OrgListBean> datals, boolean isShow) {
        mDatas = datals;
        mContext = context;
        this.isShow = isShow;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_structure_main_sub, null);
            holder.structureName = (TextView) convertView.findViewById(R.id.structureName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StructureRep.DataBean.OrgListBean bean = mDatas.get(position);
        int staffCount = bean.getStaffCount();
        // For example org "Finance" with 3 staff shows "Finance (3)"; with 0 it shows just
        // "Finance".
        if (staffCount != 0) {
            holder.structureName.setText(bean.getOrg_name() + " (" + staffCount + ")");
        } else {
            holder.structureName.setText(bean.getOrg_name());
        }
        // Drawables are only ever cleared, never restored, which works because isShow is the same
        // for every row of one adapter.
        if (!isShow)
            holder.structureName.setCompoundDrawables(null, null, null, null);
        return convertView;
    }

    class ViewHolder {
        TextView structureName;
    }
}
