/*
 * Turns a long-pressed grid cell into a lifted view that follows the finger, and on release asks
 * the adapter to move that item to the cell under the finger. The long-click listener starts a
 * drag only when the adapter is a DragBaseAdapter, and it stores the cell view and its position.
 * onTouchEvent then moves that view by translation, and on up or cancel endDrag restores its look
 * before any move is reported. While mDragView is non-null, this class consumes every touch event
 * instead of passing it to GridView.
 */
package com.bellator.psc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bellator.psc.adapter.apply.DragBaseAdapter;

/**
 * 可拖动排序的GridView：长按一个格子后拖动，松手处的格子位置就是它的新位置（调用
 * {@link DragBaseAdapter#moveItem(int, int)}）。按全部行的高度测量自己，可放在ScrollView或列表条目里。
 */
public class DragGridView extends GridView {

    /**
     * Adapter position of the pressed cell, or INVALID_POSITION when no drag is running; it is
     * reset after each up or cancel.
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * Set by the long press and cleared by endDrag, so it is non-null only during a drag; it is
     * the visible cell itself, not a copy.
     */
    private View mDragView;
    private float mDownX;
    private float mDownY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press to GridView's normal handling when
                // reordering is not possible.
                if (!(getAdapter() instanceof DragBaseAdapter)) {
                    return false;
                }
                mDragPosition = position;
                mDragView = view;
                view.setAlpha(0.6f);
                view.setScaleX(1.1f);
                view.setScaleY(1.1f);
                // Stops a scrolling parent from taking the following move events, which would end
                // the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so a size shifted right by two is the
        // largest that fits; AT_MOST with that size lets GridView grow to every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The down point is recorded on every gesture, because the long press arrives later in the
        // same gesture and the drag offset is measured from here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        if (mDragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mDragView.setTranslationX(ev.getX() - mDownX);
                mDragView.setTranslationY(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                // The drop cell comes from the finger position; releasing over the fourth cell
                // moves the item to position 3, unless that is the same cell or no cell is under
                // the finger.
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // endDrag runs before moveItem so the scaled, shifted view is back to normal
                // before the adapter changes the data.
                endDrag();
                ListAdapter adapter = getAdapter();
                if (target != INVALID_POSITION && target != mDragPosition && adapter instanceof DragBaseAdapter) {
                    ((DragBaseAdapter) adapter).moveItem(mDragPosition, target);
                }
                mDragPosition = INVALID_POSITION;
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                mDragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        if (mDragView == null) {
            // 拖动结束：让GridView清掉按下状态，不再当作点击
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }

    /**
     * Undoes the lifted look and the finger offset; callers reach it only while mDragView is
     * non-null.
     */
    private void endDrag() {
        mDragView.setAlpha(1f);
        mDragView.setScaleX(1f);
        mDragView.setScaleY(1f);
        mDragView.setTranslationX(0);
        mDragView.setTranslationY(0);
        mDragView = null;
    }
}
