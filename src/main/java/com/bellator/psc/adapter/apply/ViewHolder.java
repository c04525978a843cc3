/*
 * Caches child views of one cell in a SparseArray keyed by resource id, so each lookup runs
 * findViewById once in addView. After that, getView returns the cached view, or null for an id
 * never added.
 */
package com.bellator.psc.adapter.apply;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    private View view;
    private SparseArray<View> array;

    public ViewHolder(View view) {

        this.view = view;
        this.array = new SparseArray<>();
    }

    public void addView(int resId) {

        // Each id must be added before getView can return it; if the layout lacks the id, the
        // stored view is null.
        this.array.append(resId, this.view.findViewById(resId));
    }

    public View getView(int resId) {

        return this.array.get(resId);
    }
}
