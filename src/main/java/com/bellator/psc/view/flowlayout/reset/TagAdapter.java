/*
 * Holds tag items of type T, each wrapped with a selected flag, and leaves view creation to
 * subclasses through getView. Adding or removing items only changes the list; a registered
 * OnDataChangedListener hears about changes only when notifyDataChanged is called.
 * getSelectedItems filters the wrappers by the flag that onSelected and unSelected set by
 * position.
 */
package com.bellator.psc.view.flowlayout.reset;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * TagAdapter主要是为了创建标签，对应getView
 * 同时内部封装了WrapperData，标签的存储
 */
public abstract class TagAdapter<T> {

    //标签数据集合
    private List<WrapperData> mTagData = new ArrayList<WrapperData>();
    private OnDataChangedListener mOnDataChangedListener;


    /**
     * Only one listener is kept: a later call replaces the earlier one, and passing null turns
     * notifications off.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.mOnDataChangedListener = listener;
    }

    /**
     * Returns the internal list itself, so changes made through it affect the adapter directly.
     */
    public List<WrapperData> getTagData() {
        return mTagData;
    }

    public int getCount() {
        return mTagData == null ? 0 : mTagData.size();
    }

    /**
     * 外界修改了数据后调用，通知数据已改变
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }


    /**
     * Items keep insertion order, and duplicates are stored as separate wrappers, each with its
     * own flag.
     */
    public void addItem(T t, boolean isSelected) {
        mTagData.add(new WrapperData(t, isSelected));
    }

    public void addItem(T t) {
        mTagData.add(new WrapperData(t, false));
    }

    public void addItems(Collection<T> collection, boolean isSelected) {
        for (T t : collection) {
            addItem(t, isSelected);
        }
    }

    public void addItems(Collection<T> collection) {
        addItems(collection, false);
    }


    public void removeItems() {
        mTagData.clear();
    }

    public T getItem(int position) {
        return mTagData.get(position).source;
    }


    /**
     * Returns a new list in adapter order; if nothing is selected, the list is empty.
     */
    public List<T> getSelectedItems() {
        ArrayList<T> selectedItemList = new ArrayList<T>();

        for (WrapperData item : mTagData) {
            if (item.selected) {
                selectedItemList.add(item.source);
            }
        }

        return selectedItemList;
    }

    /**
     * 标签被选中时调用，记录选中状态
     *
     * @param position
     * @param view
     */
    protected void onSelected(int position, View view) {
        // A position outside the list throws IndexOutOfBoundsException; the view parameter is not
        // read here.
        mTagData.get(position).selected = true;
    }

    protected void unSelected(int position, View view) {
        mTagData.get(position).selected = false;
    }

    /**
     * @param position
     * @return true：被选中状态
     */
    boolean checkSelected(int position) {
        // A position at or past the end yields false instead of throwing; a negative position
        // still throws.
        return mTagData.size() > position && mTagData.get(position).selected;
    }

    /**
     * 观察者，只要数据集发生改变，就通知观察者
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * 真正创建标签view的方法
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 包装标签数据及其选中状态，用于实现多选
     */
    public class WrapperData {
        T source;
        boolean selected;

        private WrapperData(T source, boolean selected) {
            this.source = source;
            this.selected = selected;
        }

        public T getSource() {
            return source;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
