// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview.SwipeMenuLayout), which no
// registry here serves. One row of a SwipeMenuListView: the adapter's row view with the menu
// buttons to its right, shifted left by the swipe offset to show them.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's SwipeMenuLayout, only a swipe to the left is modelled: the row view and the
 * menu move left together by translation.
 */
class SwipeMenuLayout extends FrameLayout {

    private View mContentView;
    private final LinearLayout mMenuView;
    private SwipeMenu mMenu;
    private int mOffset;
    private boolean mSwipeEnable = true;

    SwipeMenuLayout(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(mMenuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View content) {
        if (content == mContentView) {
            return;
        }
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = content;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(content, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    void setMenu(final SwipeMenu menu, final SwipeMenuListView listView, final int position) {
        mMenu = menu;
        mMenuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, position, menu, index);
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        smoothTo(0);
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    boolean isSwipeEnable() {
        return mSwipeEnable && mMenu != null && !mMenu.getMenuItems().isEmpty();
    }

    int getMenuWidth() {
        int width = 0;
        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            width += mMenuView.getChildAt(i).getLayoutParams().width;
        }
        return width;
    }

    boolean isOpen() {
        return mOffset > 0;
    }

    int getOffset() {
        return mOffset;
    }

    void setOffset(int offset) {
        mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
        if (mContentView != null) {
            mContentView.setTranslationX(-mOffset);
        }
        mMenuView.setTranslationX(-mOffset);
    }

    /**
     * Unlike the library, which animates the open and close with a Scroller, this stub jumps
     * straight to the offset with no animation.
     */
    void smoothTo(int offset) {
        setOffset(offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentView != null) {
            // the menu is as tall as the row
            measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = mContentView.getMeasuredHeight();
            mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        if (mContentView != null) {
            mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
        }
        mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), bottom - top);
    }
}
