/*
 * Renders a horizontal breadcrumb of PersonStructure levels, one TextView per level. Every crumb
 * but the first gets a separator drawable on its left. The last crumb is grey, marking the current
 * level, and the earlier ones are blue. A click on any name is routed to the base adapter's
 * item-click listener.
 */
package com.bellator.psc.activity.home.bindmerchant.person_structure.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.person_structure.bean.PersonStructure;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;

public class StructurePersonNavAdapter extends AbstractRecyclerAdapter<PersonStructure, StructurePersonNavAdapter.ViewHolder> {

    private Drawable mDrawable;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater(parent).inflate(R.layout.item_contatcts_structure, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The drawable is loaded once from the first bound holder's context and then reused;
        // setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing without bounds.
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.dx2_ss_jt);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        }

        holder.nameTV.setText(getItem(position).getName());

        if (position == 0) {
            holder.nameTV.setCompoundDrawables(null, null, null, null);
        } else {
            holder.nameTV.setCompoundDrawables(mDrawable, null, null, null);
        }

        // With a single item, position 0 is both first and last, so it shows no separator and is
        // grey.
        if (position == (getItemCount() - 1)) {
            holder.nameTV.setTextColor(Color.parseColor("#c8c8c8"));
        } else {
            holder.nameTV.setTextColor(holder.itemView.getContext().getColor(R.color.no27_blue));
        }

        dispatchOnItemClick(holder.nameTV, position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTV;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameTV = (TextView) itemView;
        }
    }
}
