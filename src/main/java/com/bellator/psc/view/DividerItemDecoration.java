/*
 * RecyclerView decoration that reads the theme's listDivider drawable once. getItemOffsets
 * reserves a gap after each item and onDraw paints the drawable into that gap. Both passes use
 * skip to leave out the last adapter item when hideLastDivider is set, and size for the thickness,
 * so the reserved gap and the drawn line have the same size.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线，使用系统主题的 listDivider。
 * orientation：0 横向列表（竖线），1 纵向列表（横线）；hideLastDivider 为 true 时最后一项下面不画线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private final Drawable mDivider;
    private final int mOrientation;
    private final boolean mHideLastDivider;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, false);
    }

    public DividerItemDecoration(Context context, int orientation, boolean hideLastDivider) {
        // A theme without listDivider gives null, which makes the decoration do nothing: size() is
        // 0 and onDraw returns at once.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        mHideLastDivider = hideLastDivider;
    }

    private boolean skip(View child, RecyclerView parent) {
        if (!mHideLastDivider) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // The adapter position is compared, not the child index, so the rule follows the data's
        // last item wherever it appears on screen.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    private int size() {
        if (mDivider == null) {
            return 0;
        }
        int s = mOrientation == VERTICAL_LIST ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A drawable with no intrinsic size, such as one reporting -1, still gets a 1 px line.
        return s > 0 ? s : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL_LIST) {
                // The line starts just below the child's bottom margin and follows its
                // translationY, so it moves with the item during animations. It spans the parent's
                // width inside the padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                // Same as the vertical case, but the line sits to the right of the child and spans
                // the parent's height inside the padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (skip(view, parent)) {
            // The skipped last item gets no gap, so nothing is left for a line.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            // size() pixels are reserved below each item, or to its right in a horizontal list; a
            // 2 px divider pushes the next item 2 px further along.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
