/*
 * Shows apply entries as name-and-cover cells followed by one extra "more" cell. The footer is
 * added by reporting one more item than the data holds, and getItemViewType marks the last
 * position as the footer. getView fills the same recycled layout either from the data or with
 * fixed footer content.
 */
package com.bellator.psc.adapter.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.apply.ApplyListBean;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;

public class MyApplyAdapter extends BaseAdapter {
    /**
     * The footer type is 0 and normal cells are 1; getItemViewType returns the footer type only
     * for the last position.
     */
    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_NORMAL = 1;

    private Context mContext;
    private ArrayList<ApplyListBean.DataBean.ApplyBean> mData;


    public MyApplyAdapter(Context context, ArrayList<ApplyListBean.DataBean.ApplyBean> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public int getCount() {
        // One slot beyond the data is for the footer, so an empty list still shows one cell, the
        // "more" cell.
        return mData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.my_apply_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.apply_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.apply_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only normal positions index mData; the footer position equals mData.size() and has no
        // bean behind it.
        if (getItemViewType(position) == TYPE_NORMAL) {
            String name = StringUtils.ToSBC(mData.get(position).getOpenServer().getName_text());
            holder.name.setText(name);
            ImageLoaderUtil.disPlay(mData.get(position).getOpenServer().getCover(), holder.imageView, R.drawable.haowawang_logo, null);

        } else {
            // The footer label is a fixed Chinese string meaning "more".
            holder.name.setText("更多");
            // A null path is passed so that only the apply_more drawable is shown for the footer.
            ImageLoaderUtil.disPlay(null, holder.imageView, R.drawable.apply_more, null);

        }

        return convertView;
    }


    class ViewHolder {
        TextView name;
        ImageView imageView;

    }


    @Override
    public int getItemViewType(int position) {
        // With five entries the count is 6, so position 5 is the footer and positions 0 to 4 are
        // data cells.
        if (position == getCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }
}
