// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview.SwipeMenuListView), which no
// registry here serves. A ListView whose rows can be swiped left to show a menu of buttons that
// the SwipeMenuCreator fills for each row; a button click goes to the OnMenuItemClickListener with
// the row position and button index, and the menu closes unless the listener returns true.
// BaseSwipListAdapter.getSwipEnableByPosition decides which rows can be swiped.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Unlike the library's SwipeMenuListView, there is no setSwipeDirection, smoothOpenMenu,
 * setOnSwipeListener, setOnMenuStateChangeListener, or open and close interpolators here, so a row
 * opens only when it is dragged left by hand.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private int mStartOffset;
    private boolean mSwiping;
    private SwipeMenuLayout mTouchRow;
    private SwipeMenuLayout mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    void onMenuItemClick(SwipeMenuLayout row, int position, SwipeMenu menu, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        if (!keepOpen) {
            row.smoothTo(0);
            if (mOpenRow == row) {
                mOpenRow = null;
            }
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchRow = rowAt(ev.getX(), ev.getY());
                mStartOffset = mTouchRow == null ? 0 : mTouchRow.getOffset();
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    // a touch elsewhere closes the open menu and is used up
                    mOpenRow.smoothTo(0);
                    mOpenRow = null;
                    super.onInterceptTouchEvent(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (!mSwiping && mTouchRow != null && mTouchRow.isSwipeEnable()
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    mTouchRow.setOffset((int) (mStartOffset + mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    boolean open = mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2;
                    mTouchRow.smoothTo(open ? mTouchRow.getMenuWidth() : 0);
                    mOpenRow = open ? mTouchRow : null;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** Wraps each row of the app's adapter in a SwipeMenuLayout with its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.getContentView(), parent);
            if (row == null) {
                row = new SwipeMenuLayout(parent.getContext());
            }
            row.setContentView(content);
            // The library builds a row's menu and calls the creator only when it first creates
            // that row, then reuses the row after recycling. This stub builds a new SwipeMenu and
            // calls the creator on every getView, so a recycled row gets a freshly filled menu
            // each time it is shown.
            SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(mAdapter.getItemViewType(position));
            menu.setIndex(position);
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            row.setMenu(menu, SwipeMenuListView.this, position);
            row.setSwipeEnable(!(mAdapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position));
            if (row == mOpenRow) {
                mOpenRow = null;
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
