/*
 * Renders a path of organisation names in a RecyclerView, each row being a bare TextView. Every
 * entry but the first gets a leading drawable. The last entry is grey and the others take a colour
 * resource, but unlike StructureAdapter every row, including the last, is clickable.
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
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;

public class StructureNavAdapter extends AbstractRecyclerAdapter<StructureRep.DataBean.OrgListBean,
        StructureNavAdapter.ViewHolder> {

    /**
     * Loaded lazily on the first bind and reused for all rows, with bounds set once so
     * setCompoundDrawables can draw it.
     */
    private Drawable mDrawable;

    @Override
    public StructureNavAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater(parent).inflate(R.layout.item_contatcts_structure, parent, false));
    }

    @Override
    public void onBindViewHolder(StructureNavAdapter.ViewHolder holder, int position) {
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.dx2_ss_jt);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        }
        StructureRep.DataBean.OrgListBean bean = getItem(position);
        holder.nameTV.setText(bean.getOrg_name());

        // With two items, position 0 shows the name alone in the resource colour, and position 1
        // shows the drawable in grey.
        if (position == 0) { // first item
            holder.nameTV.setCompoundDrawables(null, null, null, null);
        } else {
            holder.nameTV.setCompoundDrawables(mDrawable, null, null, null);
        }

        if (position == getItemCount() - 1) { // last item
            holder.nameTV.setTextColor(Color.parseColor("#c8c8c8"));
        } else {
            holder.nameTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.no27_blue));
        }
        // Wired for every position, so the click listener must cope with a tap on the grey last
        // entry too.
        dispatchOnItemClick(holder.nameTV, position);

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout root must be a TextView, or this cast fails.
            nameTV = (TextView) itemView;
        }
    }
}
