/*
 * Shows a list of drawable resource ids as round images and marks at most one chosen position with
 * two overlay views. setSelected stores the position and redraws every row. The initial -1, or any
 * position outside the list, marks no row.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.CircleImageView;

import java.util.List;

public class ChooseAvatarAdapter extends BaseAdapter {

    private Context mContext;
    private List<Integer> mData;
    private int mSelected = -1;

    public ChooseAvatarAdapter(Context context, List<Integer> mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_avatar, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.friend_img);
            viewHolder.choose_status = (CircleImageView) convertView.findViewById(R.id.choose_status);
            viewHolder.selected_bg = (CircleImageView) convertView.findViewById(R.id.selected_bg);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each Integer is treated as a drawable resource id.
        Integer data = mData.get(position);
        viewHolder.imageView.setImageResource(data);
        // Both indicators use the same comparison, so only the row equal to mSelected shows them,
        // and recycled rows lose stale marks.
        viewHolder.choose_status.setVisibility(position == mSelected ? View.VISIBLE : View.GONE);
        viewHolder.selected_bg.setVisibility(position == mSelected ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * The position is not range-checked; an out-of-range value simply marks no row.
     */
    public void setSelected(int position) {
        this.mSelected = position;
        notifyDataSetChanged();

    }



    class ViewHolder {
        CircleImageView imageView;
        CircleImageView selected_bg;
        CircleImageView choose_status;
    }
}
