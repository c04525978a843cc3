/*
 * Grid adapter for share entries: each cell shows one ShareItem's icon and label, sized and styled
 * from a single ItemInfo that ShareDialog's builder passes in. Sizing and text styling are applied
 * once, when a holder is created. Binding then sets only the icon, the label and the click
 * dispatch for the position, so recycled holders keep their sizing.
 */
package com.bellator.psc.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;

public class ShareAdapter extends AbstractRecyclerAdapter<ShareItem, ShareAdapter.ViewHolder> {

    /**
     * Plain settings holder filled by ShareDialog.Build. Width, height and icon sizes are pixels
     * or layout constants such as MATCH_PARENT and WRAP_CONTENT, and labelSize goes to
     * setTextSize, so it is read as sp.
     */
    static class ItemInfo {
        int width;
        int height;
        int iconHeight;
        int iconWidth;
        int labelSize;
        int labelColor;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView shareIcon;
        TextView shareLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            shareIcon = (ImageView) obtainView(itemView, R.id.iv_share_icon);
            shareLabel = (TextView) obtainView(itemView, R.id.tv_share_label);
        }
    }

    private ItemInfo mItemInfo;

    public ShareAdapter(ItemInfo itemInfo) {
        mItemInfo = itemInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater(parent)
                .inflate(R.layout.item_share, parent, false);
        // Inflating against the parent with attachToRoot false gives the view its layout params,
        // so this is not null. The params are edited in place before RecyclerView adds the view.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mItemInfo.width;
        layoutParams.height = mItemInfo.height;

        ViewHolder viewHolder = new ViewHolder(view);

        // The icon's params are written back with setLayoutParams so the new icon size takes
        // effect.
        ViewGroup.LayoutParams iconParams = viewHolder.shareIcon.getLayoutParams();
        iconParams.width = mItemInfo.iconWidth;
        iconParams.height = mItemInfo.iconHeight;
        viewHolder.shareIcon.setLayoutParams(iconParams);

        viewHolder.shareLabel.setTextSize(mItemInfo.labelSize);
        viewHolder.shareLabel.setTextColor(mItemInfo.labelColor);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShareItem item = getItem(position);
        holder.shareIcon.setImageResource(item.getIcon());
        holder.shareLabel.setText(item.getLabel());
        // Passes the root view and the position to the base class's click dispatch, which is how
        // ShareDialog's onItemClick receives the tapped position.
        dispatchOnItemClick(holder.itemView, position);
    }

}
