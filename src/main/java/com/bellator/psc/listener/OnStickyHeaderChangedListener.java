/*
 * Reports a sticky header change with its views and ids.
 */
package com.bellator.psc.listener;

import android.view.View;

public interface OnStickyHeaderChangedListener {
    void onStickyHeaderChanged(View v, View headerIDview, int headerId, long id);
}
