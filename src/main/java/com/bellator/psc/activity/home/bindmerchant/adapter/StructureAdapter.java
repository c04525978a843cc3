/*
 * Renders a path of IContacts names in a RecyclerView, each row being a bare TextView. Every entry
 * but the first gets a leading drawable. Every entry but the last is clickable and blue, while the
 * last is grey and has no listener.
 */
package com.bellator.psc.activity.home.bindmerchant.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.IContacts;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;

/**
 * <p>功能描述: 商户组织结构</p>
 *
 */
public class StructureAdapter extends AbstractRecyclerAdapter<IContacts, StructureAdapter.ViewHolder> {

    /**
     * Loaded lazily on the first bind and shared by all rows. Bounds are set once because
     * setCompoundDrawables draws nothing without them.
     */
    private Drawable mDrawable;

    @Override
    public StructureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater(parent).inflate(R.layout.item_contatcts_structure, parent, false));
    }

    @Override
    public void onBindViewHolder(StructureAdapter.ViewHolder holder, int position) {
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.dx2_ss_jt);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        }
        holder.nameTV.setText(getItem(position).getName());

        if (position == 0) { // first item
            holder.nameTV.setCompoundDrawables(null, null, null, null);
        } else {
            holder.nameTV.setCompoundDrawables(mDrawable, null, null, null);
        }

        // With a single item, position 0 is also the last, so it gets no drawable and no click.
        if (position == getItemCount() - 1) {
            // Cleared because a recycled view may still carry a listener from an earlier middle
            // position.
            holder.nameTV.setOnClickListener(null);
            holder.nameTV.setTextColor(Color.parseColor("#c8c8c8"));
        } else {
            dispatchOnItemClick(holder.nameTV, position);
            holder.nameTV.setTextColor(Color.parseColor("#3267cc"));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout root must itself be a TextView, or this cast fails.
            nameTV = (TextView) itemView;
        }
    }
}
