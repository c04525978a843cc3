/*
 * Subclasses implement only onStateChanged. onOffsetChanged is final, so the state tracking and
 * duplicate suppression cannot be bypassed.
 */
package com.bellator.psc.main.common.view;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开/折叠状态监听：完全展开 EXPANDED，完全折叠 COLLAPSED，其余 IDLE；
 * 状态变化时回调 onStateChanged（同一状态只回调一次）。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Null until the first offset callback, so that first callback always reports, even when the
     * state is EXPANDED.
     */
    private State mCurrentState = null;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // Offsets are zero or negative. With a scroll range of 300, -300 gives COLLAPSED and -150
        // gives IDLE; the >= test also treats anything beyond the range as COLLAPSED.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    /**
     * @param verticalOffset AppBarLayout 当前的竖直偏移（0 为完全展开，负值为向上收起的距离）
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
