/*
 * Simple ListView adapter that shows one name per row from a string list. The caller swaps the
 * whole list through setList, which redraws the view. Rows are recycled through convertView, so
 * only the text changes when a row is reused.
 */
package com.bellator.psc.activity.home.openshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;

import java.util.List;

/**
 * 省、市、区名称列表。没有数据时 getCount 为 0；setList 之后由调用方设置给 ListView。
 * 行布局与提现开户地选择共用 bank_address_item。
 */
public class AddressListAdapter extends BaseAdapter {

    /**
     * Keeps the caller's list reference, with no copy made. Later changes to that list show up
     * only after the next notifyDataSetChanged.
     */
    private List<String> mList;
    private LayoutInflater mLayoutInflater;

    public AddressListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no items before setList is
        // called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false takes layout params from the ListView without attaching
            // the row; the ListView attaches the returned view itself.
            convertView = mLayoutInflater.inflate(R.layout.bank_address_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_address_name)).setText(mList.get(position));
        return convertView;
    }
}
