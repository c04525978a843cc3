/*
 * Shows the name of each AddressBean in a bank_address_item row. The row's single TextView is
 * cached in a ViewHolder tag, so recycled rows only rebind the text. Data arrives through setData
 * after construction.
 */
package com.bellator.psc.adapter.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.withdraw.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private List<AddressBean> mAddressBeans;
    private LayoutInflater mLayoutInflater;

    /**
     * Replaces the list reference without notifying the view; callers must call
     * notifyDataSetChanged afterwards for the list to refresh.
     */
    public void setData(List<AddressBean> aBeans) {
        this.mAddressBeans = aBeans;
    }

    public AddressAdapter(Context aContext){
        mLayoutInflater = LayoutInflater.from(aContext);
    }

    @Override
    public int getCount() {
        // Reports 0 until setData supplies a non-null list, so the list views do not ask for rows
        // while the list is null.
        return null == mAddressBeans ? 0 : mAddressBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.bank_address_item, null);
            holder = new ViewHolder();
            holder.tv_address_name = (TextView) convertView
                    .findViewById(R.id.tv_address_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean currentBean = mAddressBeans.get(position);

        holder.tv_address_name.setText(currentBean.getName());

        return convertView;
    }

    class ViewHolder {
        public TextView tv_address_name;
    }
}
