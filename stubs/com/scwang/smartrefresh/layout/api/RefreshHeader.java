// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.api.RefreshHeader, which no
// registry here serves. The pull-down header of a SmartRefreshLayout, handed to its listeners.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The header's view. */
    View getView();
}
