/*
 * Lists place search results from the Baidu map SDK, one row per PoiInfo with its name and
 * address, and marks one row as selected. notifyTip holds the index of that row, and getView shows
 * the mark only on the row whose position equals it. Rows reuse their views through a MyViewHolder
 * kept in the view's tag.
 */
package com.bellator.psc.activity.home.supply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bellator.psc.R;

import java.util.List;

public class PlaceListAdapter extends BaseAdapter {
    List<PoiInfo> mList;
    LayoutInflater mInflater;
    /**
     * Index of the marked row. It starts at 0, so the first result is marked until it is changed;
     * a value outside the list marks no row.
     */
    int notifyTip ;

    public PlaceListAdapter(LayoutInflater mInflater, List<PoiInfo> mList) {

        this.mList = mList;
        this.mInflater = mInflater;
        this.notifyTip = 0;
    }

    public void setNotifyTip(int notifyTip){
        // This only stores the index; rows already on screen change only when the list redraws
        // them.
        this.notifyTip = notifyTip;
    }
    public int getNotifyTip(){
        return this.notifyTip;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_place, parent, false);
            mViewHolder = new MyViewHolder();
            mViewHolder.placeName = (TextView) convertView.findViewById(R.id.place_name);
            mViewHolder.placeAddree = (TextView) convertView.findViewById(R.id.place_adress);
            mViewHolder.placeSelected = (ImageView) convertView.findViewById(R.id.place_select);
            mViewHolder.placeName.setText(mList.get(position).name);
            mViewHolder.placeAddree.setText(mList.get(position).address);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        // The text is set on every call because a recycled view still shows the row it was last
        // used for.
        mViewHolder.placeName.setText(mList.get(position).name);
        mViewHolder.placeAddree.setText(mList.get(position).address);
        // Example: with notifyTip 2, only the third row shows its select image; every other row is
        // set to GONE, so a recycled row drops an old mark.
        if(notifyTip == position){
            mViewHolder.placeSelected.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.placeSelected.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class MyViewHolder {

        TextView placeName;
        TextView placeAddree;
        ImageView placeSelected;
    }
}
