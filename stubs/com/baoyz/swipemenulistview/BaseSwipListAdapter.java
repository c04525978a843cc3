// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview.BaseSwipListAdapter), which no
// registry here serves. A BaseAdapter that can say which rows may be swiped open.
package com.baoyz.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
