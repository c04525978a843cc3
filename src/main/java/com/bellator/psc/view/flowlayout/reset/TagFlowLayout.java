/*
 * Builds one child view per adapter item and tracks which positions are selected. changeAdapter
 * rebuilds everything, whether called from setAdapter or from the adapter's change callback, and
 * it sets the starting selection. Clicks go through onTagClick. setTagState is the one place where
 * the set, the adapter callbacks and the view's checked and selected states are changed together.
 */
package com.bellator.psc.view.flowlayout.reset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选择的标签流式布局：标签由 {@link TagAdapter#getView} 创建，点击标签切换选中（SINGLE 单选，MULTIPLE 多选），
 * 选中的标签为 checked/selected 状态，每次选择变化都把全部选中位置交给 {@link OnSelectListener}。
 * Adapter 调用 notifyDataChanged 后重建标签；标签的初始选中 = Adapter 记录的选中，或 getView 返回时已是 checked。
 */
public class TagFlowLayout extends FlowLayout {

    public enum Type {
        SINGLE, MULTIPLE
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mTagAdapter;
    /**
     * Read when tags are built and on each click; changing it does not rebuild existing tags.
     */
    private Type mType = Type.MULTIPLE;
    private OnSelectListener mOnSelectListener;
    /**
     * Positions currently selected; children are added in adapter order, so each position is also
     * a child index.
     */
    private final Set<Integer> mSelectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(Type type) {
        mType = type;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    changeAdapter();
                }
            });
        }
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        // Old selections are dropped; the starting selection is read again from the adapter and
        // the new views.
        mSelectedPositions.clear();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            boolean selected = mTagAdapter.checkSelected(i)
                    || (tag instanceof Checkable && ((Checkable) tag).isChecked());
            // In SINGLE mode only the first item marked as selected stays selected; later ones are
            // built unselected.
            if (selected && mType == Type.SINGLE && !mSelectedPositions.isEmpty()) {
                selected = false;
            }
            addView(tag);
            // Setting the starting selection does not call the OnSelectListener.
            setTagState(i, tag, selected);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
        }
    }

    private void onTagClick(int position) {
        if (mSelectedPositions.contains(position)) {
            setTagState(position, getChildAt(position), false);
        } else {
            if (mType == Type.SINGLE) {
                // The loop runs over a copy because setTagState removes entries from the set.
                for (Integer other : new HashSet<>(mSelectedPositions)) {
                    setTagState(other, getChildAt(other), false);
                }
            }
            setTagState(position, getChildAt(position), true);
        }
        if (mOnSelectListener != null) {
            // The listener receives a copy, so changing it does not touch this layout's state.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedPositions));
        }
    }

    private void setTagState(int position, View tag, boolean selected) {
        if (selected) {
            mSelectedPositions.add(position);
            // The adapter callbacks run before the view's own checked and selected state is set.
            mTagAdapter.onSelected(position, tag);
        } else {
            mSelectedPositions.remove(position);
            mTagAdapter.unSelected(position, tag);
        }
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(selected);
        }
        tag.setSelected(selected);
    }
}
