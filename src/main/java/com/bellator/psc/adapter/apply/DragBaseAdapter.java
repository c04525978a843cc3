/*
 * Base for BaseAdapter subclasses that draw a list of items into one layout per cell and can move
 * an item to another index. getView inflates getLayoutId once per recycled view, lets initView
 * register child ids in a ViewHolder, stores the holder as the view tag, then calls setViewValue
 * on every bind. moveItem rebuilds the order in a copy, writes it back into the list it was given
 * and notifies observers.
 */
package com.bellator.psc.adapter.apply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Drag列表Adapter的基类，通过setTag缓存ViewHolder以便重用。
 */
public abstract class DragBaseAdapter<T> extends BaseAdapter {

    public Context context;
    /**
     * This is the constructor argument itself, not a copy, so moveItem reorders the caller's list
     * in place.
     */
    public List<T> list;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public DragBaseAdapter(Context context, List<T> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        ViewHolder holder;
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            holder = new ViewHolder(mView);
            // initView runs only for newly inflated views; recycled views reuse the holder stored
            // in their tag.
            initView(holder);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }

        setViewValue(holder, position);

        return mView;
    }

    protected abstract void setViewValue(ViewHolder view, int position);

    protected abstract int getLayoutId();

    protected abstract void initView(ViewHolder view);

    /**
     * 将start位置的元素移动到end位置，中间的元素依次顺移，然后刷新列表
     */
    public void moveItem(int start, int end) {
        // A copy is needed because getItem reads the unchanged list while the loops shuffle temp.
        List<T> temp = new ArrayList<T>();
        if (start < end) {
            temp.clear();
            for (T t : list) {
                temp.add(t);
            }
            // Forward move, for example [A,B,C,D] with start 1 and end 3: the start item is put at
            // end, giving [A,B,C,B], then each slot from start to end-1 takes the item after it.
            // The saved end item D fills the last slot, giving [A,C,D,B].
            Object d = temp.get(end);
            temp.remove(end);
            temp.add(end, getItem(start));
            for (int i = start + 1; i <= end; i++) {
                temp.remove(i - 1);
                if (i != end) {
                    temp.add(i - 1, getItem(i));
                } else {
                    temp.add(i - 1, (T) d);
                }
            }
        } else {
            temp.clear();
            for (T t : list) {
                temp.add(t);
            }
            // Backward move, for example [A,B,C,D] with start 3 and end 1: D is put at index 1,
            // giving [A,D,C,D], then each slot after it takes the item before it from the old
            // list, giving [A,D,B,C]. When start equals end, the loop does not run and the order
            // is unchanged.
            Object d = temp.get(end);
            temp.remove(end);
            temp.add(end, getItem(start));
            for (int i = start - 1; i >= end; i--) {
                temp.remove(i + 1);
                if (i != start) {
                    temp.add(i + 1, getItem(i));
                } else {
                    temp.add(i + 1, (T) d);
                }
            }
        }
        // Clearing and refilling keeps the same list object, so any other holder of that reference
        // sees the new order too.
        list.clear();
        list.addAll(temp);
        notifyDataSetChanged();
    }
}
