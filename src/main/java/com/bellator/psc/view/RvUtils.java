/*
 * Supplies a RecyclerView layout manager that places items left to right and wraps them into rows.
 * FlowLayoutManager lays out every item in one pass in onLayoutChildren and records the total
 * content height. It scrolls by shifting all children, and mScrollOffset carries the scroll
 * position from one layout pass to the next.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView 工具。
 */
public class RvUtils {

    /**
     * 流式（标签）排列：从左到右排，排不下换行，行高取本行最高的条目。RecyclerView 为 wrap_content 时高度为全部行高之和。
     */
    public static RecyclerView.LayoutManager getFlexboxLayoutManager(Context context) {
        return new FlowLayoutManager();
    }

    /**
     * 换行排列的 LayoutManager，一次排出全部条目（标签列表条目不多），内容超出高度时可竖向滚动。
     */
    public static class FlowLayoutManager extends RecyclerView.LayoutManager {

        /**
         * How far the content is scrolled up, kept between 0 and content height minus view height.
         */
        private int mScrollOffset;
        private int mContentHeight;

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Every attached view is scrapped, and all items are laid out again on each pass.
            detachAndScrapAttachedViews(recycler);
            int left = getPaddingLeft();
            int right = getWidth() - getPaddingRight();
            int x = left;
            int y = getPaddingTop();
            int rowHeight = 0;
            for (int i = 0; i < state.getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int w = getDecoratedMeasuredWidth(child);
                int h = getDecoratedMeasuredHeight(child);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int cw = w + lp.leftMargin + lp.rightMargin;
                int ch = h + lp.topMargin + lp.bottomMargin;
                // A row wraps only if the item would cross the right edge and the row already
                // holds something, so an item wider than the row is placed alone at its start.
                // With width 300 and items 120 wide, the third starts at 240; 360 > 300, so it
                // opens a new row.
                if (x + cw > right && x > left) {
                    x = left;
                    y += rowHeight;
                    rowHeight = 0;
                }
                // Subtracting mScrollOffset keeps the current scroll position across layouts.
                layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - mScrollOffset,
                        x + lp.leftMargin + w, y + lp.topMargin + h - mScrollOffset);
                x += cw;
                rowHeight = Math.max(rowHeight, ch);
            }
            mContentHeight = y + rowHeight + getPaddingBottom();
            int maxOffset = Math.max(0, mContentHeight - getHeight());
            // If the content shrank, the offset is pulled back to the new maximum and the children
            // are moved down by the difference.
            if (mScrollOffset > maxOffset) {
                offsetChildrenVertical(mScrollOffset - maxOffset);
                mScrollOffset = maxOffset;
            }
        }

        @Override
        public boolean canScrollVertically() {
            return true;
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int maxOffset = Math.max(0, mContentHeight - getHeight());
            // dy is clamped so the offset stays in range; with content 800, height 500 and offset
            // 250, a dy of 100 consumes only 50, and 50 is returned.
            int consumed = Math.max(-mScrollOffset, Math.min(dy, maxOffset - mScrollOffset));
            mScrollOffset += consumed;
            offsetChildrenVertical(-consumed);
            return consumed;
        }
    }
}
