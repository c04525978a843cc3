/*
 * Base for ListView-style adapters that keep their rows in a lazily created List and let
 * subclasses turn row views into clickable items. Subclasses inflate rows through getView(parent,
 * layoutResId), find children with obtainView, and call dispatchOnItemClick or
 * dispatchOnItemLongClick while binding. These store the row position on the view and attach a
 * shared controller, one per event type, which reads the position back and forwards it to the
 * registered listener. The add and remove methods change the list only and do not notify, so
 * callers must call notifyDataSetChanged afterwards.
 */
package com.bellator.psc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected LayoutInflater mInflater;
    private AbstractRecyclerAdapter.OnItemClickListener mOnItemClickListener;
    private AbstractRecyclerAdapter.OnItemLongClickListener mOnItemLongClickListener;

    /**
     * Key under which each item view stores its bound position; the click controllers read it back
     * with the same key.
     */
    private final int mPositionTagKey = 0x11111111;


    /**
     * Creates the inflater once from the first context passed and reuses it after that.
     */
    protected LayoutInflater getInflater(Context context) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }

        return mInflater;
    }

    protected View getView(ViewGroup parent, int layoutResId) {
        // Passing false for attachToRoot lets the parent supply layout params without the row
        // being added to it, as an adapter row requires.
        return getInflater(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setOnItemClickListener(AbstractRecyclerAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AbstractRecyclerAdapter.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    protected static <V extends View> V obtainView(View parent, int id) {
        if (parent == null) {
            return null;
        }

        return (V) parent.findViewById(id);
    }

    @Override
    public int getCount() {
        // A list that was never created or was set to null counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(T item) {
        ensureList();
        mList.add(item);
    }

    public void addItems(Collection<T> list) {
        ensureList();
        mList.addAll(list);
    }

    public void addItem(int position, T item) {
        ensureList();
        mList.add(position, item);
    }

    public void addItems(int position, Collection<T> list) {
        ensureList();
        mList.addAll(position, list);
    }

    /**
     * 可用于初始化时，重新设置Adapter引用的数据View
     *
     * @param list
     */
    public void setItems(List<T> list) {
        // Keeps the given list itself rather than a copy, so later changes to it show here; null
        // makes the adapter empty until the next add creates a new list.
        mList = list;
    }

    public void addItems(T[] items) {
        ensureList();
        for (T item : items) {
            mList.add(item);
        }
    }

    public List<T> getItems() {
        ensureList();
        return mList;
    }

    public void removeItem(T item) {
        if (mList == null) return;
        mList.remove(item);
    }

    public void removeItems(Collection<T> list) {
        if (mList == null) return;
        mList.removeAll(list);
    }

    public void removeItems() {
        if (mList == null) return;
        mList.clear();
    }

    /**
     * Creates an empty ArrayList only while mList is null, checking again inside the lock before
     * assigning it.
     */
    private void ensureList() {
        if (mList == null) {
            synchronized (this) {
                if (mList == null) {
                    mList = new ArrayList<>();
                }
            }
        }
    }

    protected void dispatchOnItemClick(View v, int position) {
        bindDataToItemView(v, position, true);
    }

    protected void dispatchOnItemLongClick(final View v, int position) {
        bindDataToItemView(v, position, false);
    }

    /**
     * Overwrites the tag each time a recycled view is bound, so a view first bound at position 3
     * and later at 7 reports 7 when clicked.
     */
    private void bindDataToItemView(final View v, final int position, boolean isOnitemClick) {
        if (v == null) {
            return;
        }
        if (isOnitemClick) {
            v.setTag(mPositionTagKey, position);
            v.setOnClickListener(mItemClickController);
        } else {
            v.setTag(mPositionTagKey, position);
            v.setOnLongClickListener(mItemLongClickController);
        }

    }

    private View.OnClickListener mItemClickController = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener == null) {
                return;
            }
            // The third argument is the clicked view's id, not getItemId.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(mPositionTagKey), v.getId());
        }
    };

    private View.OnLongClickListener mItemLongClickController = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener == null) {
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }

            return mOnItemLongClickListener.onItemLongClick(v, (Integer) v.getTag(mPositionTagKey), v.getId());
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, long itemId);
    }

    public static interface OnItemLongClickListener {
        boolean onItemLongClick(View itemView, int position, long itemId);
    }
}
