/*
 * Shows up to nine picked product images in a grid, plus a trailing add cell while there is room.
 * getItemCount and getItemViewType add one footer cell after the images whenever fewer than
 * MAX_ITEM_COUNT are held. onCreateViewHolder builds either a square image cell or a slightly
 * smaller add cell. Each image cell's clear button removes its entry from the shared mList and
 * keeps the add cell in step. The add cell is handed to dispatchOnItemClick.
 */
package com.bellator.psc.activity.home.supply.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.bellator.psc.R;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.util.DisplayUtil;
import com.bellator.psc.util.ImageLoaderUtil;

public class ProductDetailImageAdapter extends AbstractRecyclerAdapter<MediaBean, ProductDetailImageAdapter.ViewHolder> {
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    private static final int MAX_ITEM_COUNT = 9;

    /**
     * Side length in pixels of each image cell, given by the caller.
     */
    private int mSize;

    public ProductDetailImageAdapter(int customSize) {
        super();
        mSize = customSize ;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = null ;

        switch (viewType) {
            case TYPE_NORMAL: {
                View view = getInflater(parent).inflate(R.layout.item_product_detail_image,
                        parent, false);
                // The image cell is forced to an mSize by mSize square, replacing the layout's own
                // size.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mSize, mSize);
                view.setLayoutParams(layoutParams);

                holder = new ViewHolder(view);
                holder.imagePreview = (ImageView) obtainView(view, R.id.iv_image_preview);
                holder.imageClear = (ImageView) obtainView(view, R.id.iv_image_clear);
                break;
            }
            case TYPE_FOOTER: {
                View view = getInflater(parent).inflate(R.layout.item_product_detail_add,
                        parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Example: with mSize 300 px, and 10 dp coming to 30 px, the add cell is 270 by
                // 270.
                layoutParams.width = mSize - DisplayUtil.dip2px(parent.getContext(), 10);
                layoutParams.height = mSize - DisplayUtil.dip2px(parent.getContext(), 10);
                view.setLayoutParams(layoutParams);

                holder = new ViewHolder(view);
                holder.addView = view;
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_NORMAL: {
                MediaBean entity = getItem(position);
                String originalPath = entity.getOriginalPath();
                // Any path not starting with http is taken as a local path and given the file
                // scheme, so the loader reads it from disk.
                if (!originalPath.startsWith("http")) {
                    originalPath = "file://" + originalPath;
                }
                ImageLoaderUtil.disPlay(originalPath, holder.imagePreview);
                holder.imageClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not captured at bind time, because
                        // earlier removals shift the rows.
                        int adapterPosition = holder.getAdapterPosition();
                        // A second tap before the row is gone finds no position.
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        mList.remove(adapterPosition);
                        notifyItemRemoved(adapterPosition);
                        // A full list had no add cell. It comes back at the end, so the count stays the same.
                        if (getItemCount() == MAX_ITEM_COUNT) notifyItemInserted(MAX_ITEM_COUNT - 1);
                    }
                });
                break;
            }
            case TYPE_FOOTER: {
                // Hands the add cell's view and its position to the base class's
                // dispatchOnItemClick on every bind.
                dispatchOnItemClick(holder.addView, position);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 images, positions 0 to 2 are images and position 3 is the add cell. With
        // 9 images no position equals the count, so every cell is an image. With none, position 0
        // is the add cell.
        if (position == super.getItemCount() && super.getItemCount() < MAX_ITEM_COUNT
                || super.getItemCount() == 0){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With nine or more images the count is the image count alone; otherwise one cell is added
        // for the add cell, so 4 images give 5 cells.
        if (super.getItemCount() >= MAX_ITEM_COUNT && super.getItemCount() != 0) {
            return super.getItemCount();
        } else {
            return super.getItemCount() + 1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the fields for the built cell type are filled: imagePreview and imageClear stay
         * null in add cells, and addView stays null in image cells.
         */
        private ImageView imagePreview;

        private ImageView imageClear;

        private View addView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
