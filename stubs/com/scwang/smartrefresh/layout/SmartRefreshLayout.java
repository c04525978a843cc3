// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.SmartRefreshLayout, which no
// registry here serves. A pull-to-refresh layout around its content (the children from XML):
// dragging down while the content is at its top pulls a header (built in code) into view and
// reports onHeaderPulling; releasing past the header height starts a refresh (onHeaderReleased
// once, header held open) which closes by itself after 3 s like the 1.0.x default, or earlier with
// finishRefresh(); a shorter pull springs back. onHeaderReleasing reports the header moving by itself.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout {

    private static final int AUTO_FINISH_DELAY = 3000;
    private static final float DRAG_RATE = 0.5f;

    private final int mHeaderHeight;
    private final int mExtendHeight;
    private final int mTouchSlop;
    private final Header mHeader;
    private OnMultiPurposeListener mListener;

    private int mOffset;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private float mLastY;
    private ValueAnimator mAnimator;

    private final Runnable mAutoFinish = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mExtendHeight = mHeaderHeight;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new Header(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addHeaderIfNeeded();
    }

    private void addHeaderIfNeeded() {
        if (mHeader.getParent() == null) {
            addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        }
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mListener = listener;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh now and closes the header. */
    public SmartRefreshLayout finishRefresh() {
        removeCallbacks(mAutoFinish);
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText("刷新完成");
            animateTo(0);
        }
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        addHeaderIfNeeded();
        super.onLayout(changed, left, top, right, bottom);
        // the header sits just above the content
        mHeader.layout(0, -mHeaderHeight, right - left, 0);
        applyOffset();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mOffset);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentAtTop(float x, float y) {
        View content = content();
        return content == null || !canScrollUp(content, x - content.getLeft(), y - content.getTop() - content.getTranslationY());
    }

    /** Whether the view, or a view inside it under the point (x, y in its coordinates), can scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    if (canScrollUp(child, cx, cy)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && contentAtTop(ev.getX(), mDownY)) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && contentAtTop(ev.getX(), mDownY)) {
                    mDragging = true;
                }
                if (mDragging) {
                    float dy = (ev.getY() - mLastY) * DRAG_RATE;
                    mLastY = ev.getY();
                    int offset = (int) Math.max(0, Math.min(mHeaderHeight + mExtendHeight, mOffset + dy));
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    moveTo(offset, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mOffset >= mHeaderHeight) {
            mRefreshing = true;
            mHeader.setText("正在刷新...");
            if (mListener != null) {
                mListener.onHeaderReleased(mHeader, mHeaderHeight, mExtendHeight);
            }
            animateTo(mHeaderHeight);
            postDelayed(mAutoFinish, AUTO_FINISH_DELAY);
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private void moveTo(int offset, boolean byFinger) {
        if (offset == mOffset) {
            return;
        }
        mOffset = offset;
        applyOffset();
        if (!mRefreshing && byFinger) {
            mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
        }
        float percent = 1f * offset / mHeaderHeight;
        if (mListener != null) {
            if (byFinger) {
                mListener.onHeaderPulling(mHeader, percent, offset, mHeaderHeight, mExtendHeight);
            } else {
                mListener.onHeaderReleasing(mHeader, percent, offset, mHeaderHeight, mExtendHeight);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoFinish);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** The header shown while pulling. */
    private static final class Header extends TextView implements RefreshHeader {
        Header(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setText("下拉可以刷新");
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
