/*
 * Gives every RecyclerView item a fixed pixel margin on the left, right and bottom, plus a top
 * margin for the first item only.
 */
package com.bellator.psc.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目间距：每项左右和下方留 space 像素，第一项上方也留 space。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only position 0 gets a top space, so neighbouring items are separated by one space, not
        // two; items without an adapter position get none.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
