/*
 * Lets horizontal swipes pass to child views while keeping pull-to-refresh for vertical ones. On
 * each gesture it remembers the down point. Once a move goes past the touch slop sideways and
 * further across than down, it stops intercepting for the rest of that gesture.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新布局：横向滑动不拦截，交给里面的ViewPager/横向列表，只有竖向下拉才触发刷新。
 */
public class SwipeRefreshPagerLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /**
     * Once a gesture is judged horizontal this stays true until the gesture ends; it is cleared on
     * down, up and cancel.
     */
    private boolean mHorizontalDrag;

    public SwipeRefreshPagerLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // With a slop of 16, a move of 20 across and 5 down counts as horizontal; a move
                // of 10 across does not yet.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
            default:
                break;
        }
        // Other events still reach SwipeRefreshLayout, so its own tracking sees the down event and
        // vertical moves.
        return super.onInterceptTouchEvent(ev);
    }
}
