/*
 * Binds ApplyDataArea.DataBean entries into fixed-size RecyclerView cells, each showing a name and
 * a data value. Every cell is sized from the screen width when it is created. Clicks go through
 * the adapter itself, which reads the position stored on the cell and reports it to one optional
 * OnItemClickListener.
 */
package com.bellator.psc.adapter.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.apply.ApplyDataArea;

import java.util.ArrayList;

public class ApplyDataAreaAdapter extends RecyclerView.Adapter<ApplyDataAreaAdapter.DataViewHolder> implements View.OnClickListener {
    private static final String TAG = "DataAreaAdapter";
    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called; clicks before that are ignored.
     */
    private OnItemClickListener mListener;


    /**
     * The list is stored by reference, so changes to it need a notify call from whoever owns it
     * before they show.
     */
    private ArrayList<ApplyDataArea.DataBean> mData;

    public ApplyDataAreaAdapter(Context context, ArrayList<ApplyDataArea.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }


    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.apply_data_item, parent, false);
        // The adapter is the click listener of every cell, so onClick must tell cells apart by the
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;    //获取屏幕的宽度
        // Each cell is a quarter of the screen wide and 20 pixels shorter than that; on a
        // 1080-pixel-wide screen it is 270 by 250 pixels.
        view.setLayoutParams(new RecyclerView.LayoutParams(screenWidth / 4, screenWidth / 4 - 20));
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int position) {
        holder.setData(mData.get(position));
        // The position is stored again on every bind because recycled views move between
        // positions; onClick casts this tag back to Integer.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView totle;


        public DataViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.data_name);
            totle = (TextView) itemView.findViewById(R.id.data_totle);
        }

        public void setData(ApplyDataArea.DataBean data) {
            name.setText(data.getName());
            // The second text view shows DataBean.getData(), not a count computed here.
            totle.setText(data.getData());
        }
    }


}
