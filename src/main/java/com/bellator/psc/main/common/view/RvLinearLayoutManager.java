/*
 * Runs LinearLayoutManager's layout pass but logs an IndexOutOfBoundsException from it instead of
 * letting it crash the app.
 */
package com.bellator.psc.main.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 纵向列表的LinearLayoutManager：数据在布局过程中被替换时，RecyclerView 可能抛出
 * IndexOutOfBoundsException（Inconsistency detected），这里吞掉它，下一次布局会按新数据重排。
 */
public class RvLinearLayoutManager extends LinearLayoutManager {

    public RvLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the base layout
            // still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
