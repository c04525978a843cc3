/*
 * Supplies a sticky-header grid with one cell per child category, grouped under headers built from
 * each child's parent. getView shows the child's name. getHeaderId turns the parent id string into
 * a number, so children with the same parent share one header, and getHeaderView shows that
 * parent's name. Both view methods reuse convertView and keep the looked-up TextView in a holder
 * stored as the view's tag.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.ChildCategoryBean;
import com.bellator.psc.view.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;

public class MerchantChildCategoryAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    /**
     * Held by reference as passed in, so changes the caller makes to this list show up only after
     * the adapter is told the data changed.
     */
    private ArrayList<ChildCategoryBean.DataBean.ChildrenBean> mShopCategoryDatas;
    private Context mContext;
    private final LayoutInflater layoutInflater;

    public MerchantChildCategoryAdapter(Context context, ArrayList<ChildCategoryBean.DataBean.ChildrenBean> shopCategoryDatas) {
        mContext = context;
        mShopCategoryDatas = shopCategoryDatas;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mShopCategoryDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopCategoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ChildrenHolder holder = null;
        // A new cell inflates item_merchant_category and caches its name TextView in the tag; a
        // recycled cell gets the same holder back from getTag.
        if (convertView == null) {
            holder = new ChildrenHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_category, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ChildrenHolder) convertView.getTag();
        }
        final ChildCategoryBean.DataBean.ChildrenBean bean = mShopCategoryDatas.get(position);
        holder.name.setText(bean.getName());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // parent_id must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric text. For example "12" yields header
        // id 12 for every child whose parent_id is "12".
        return Integer.parseInt(mShopCategoryDatas.get(position).getParent_id());

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflated against the grid with attachToRoot false, so the header root takes layout
            // params from the grid, unlike getView, which inflates with a null parent.
            view = layoutInflater.inflate(R.layout.item_custom_head, viewGroup, false);
            holder.text = (TextView) view
                    .findViewById(R.id.tv_header_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderViewHolder) view.getTag();
        }

        // The header text comes from the item at this position, so children sharing a header id
        // need the same parent_name or the header shows whichever one is asked for.
        holder.text.setText(mShopCategoryDatas.get(position).getParent_name());
        return view;
    }

    class ChildrenHolder {
        public TextView name;
    }

    class HeaderViewHolder {
        TextView text;
    }
}
