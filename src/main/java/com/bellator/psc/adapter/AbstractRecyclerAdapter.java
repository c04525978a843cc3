/*
 * Base for RecyclerView adapters that hold items in a lazily created List and turn bound item
 * views into click targets. Subclasses call dispatchOnItemClick or dispatchOnItemLongClick from
 * their binding code. The position is stored as a view tag, and a shared controller per event type
 * reads it back and forwards view, position and view id to the registered listener. Add and remove
 * calls change only the list, so callers must notify the adapter themselves; the collection
 * methods ignore a null collection.
 */
package com.bellator.psc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mList;
    protected LayoutInflater mInflater;


    protected LayoutInflater getInflater(Context context) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }

        return mInflater;
    }

    /**
     * Returns the cached inflater when one exists; otherwise a null view yields null and nothing
     * is cached.
     */
    protected LayoutInflater getInflater(View view) {

        if (mInflater == null) {

            if (view == null) {
                return null;
            }
            mInflater = getInflater(view.getContext());
        }
        return mInflater;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    protected static <V extends View> V obtainView(View parent, int id) {
        if (parent == null) {
            return null;
        }

        return (V) parent.findViewById(id);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        // Returns null when no list exists; an index outside the list still throws from List.get.
        return mList == null ? null : mList.get(position);
    }

    public void addItem(T item) {
        ensureList();
        mList.add(item);
    }

    public void addItems(Collection<T> list) {
        ensureList();
        // The list is created before the null check, so addItems(null) still leaves an empty list
        // rather than null.
        if (list == null) return;
        mList.addAll(list);
    }

    public void addItem(int position, T item) {
        ensureList();
        mList.add(position, item);
    }

    public void addItems(int position, Collection<T> list) {
        ensureList();
        if (list == null) return;
        mList.addAll(position, list);
    }

    /**
     * 可用于初始化时，重新设置Adapter引用的数据View
     *
     * @param list
     */
    public void setItems(List<T> list) {
        // Stores the caller's list reference, not a copy; setItems(null) makes getItemCount return
        // 0 until an add creates a new list.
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
        if (list == null) return;
        mList.removeAll(list);
    }

    public void removeItems() {
        if (mList == null) return;
        mList.clear();
    }

    private void ensureList() {
        if (mList == null) {
            synchronized (this) {
                if (mList == null) {
                    mList = new ArrayList<>();
                }
            }
        }
    }

    /**
     * Position tag key shared by both controllers; bindDataToItemView writes it and the click
     * handlers read it with the same key.
     */
    private final int mPositionTagKey = 0x11111111;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    protected void dispatchOnItemClick(View v, int position) {
        bindDataToItemView(v,position,true);
    }

    protected void dispatchOnItemLongClick(final View v, int position) {
        bindDataToItemView(v,position,false);
    }

    /**
     *
     * @param v
     * @param position
     * @param isOnitemClick 是否是点击事件，否则是长按事件
     */
    private void bindDataToItemView(final View v, final int position, boolean isOnitemClick) {
        if (v == null)return;

        if(isOnitemClick){
            // Set on every bind, so the tag follows view recycling: a holder rebound from position
            // 2 to position 9 reports 9 on its next click.
            v.setTag(mPositionTagKey, position);
            v.setOnClickListener(mItemClickController);
        }else{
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
            // The view's id is passed as itemId, so callers that attach this controller to several
            // child views can tell them apart.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(mPositionTagKey), v.getId());
        }
    };

    private View.OnLongClickListener mItemLongClickController = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener == null) {
                // Without a listener the long press is left unconsumed.
                return false;
            }

            return mOnItemLongClickListener.onItemLongClick(v, (Integer) v.getTag(mPositionTagKey), v.getId());
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, int itemId);
    }

    public static interface OnItemLongClickListener {
        boolean onItemLongClick(View itemView, int position, int itemId);
    }
}
