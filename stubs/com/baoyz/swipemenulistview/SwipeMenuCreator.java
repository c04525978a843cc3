// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview.SwipeMenuCreator), which no
// registry here serves. Fills the swipe menu of a row (called each time the row is shown).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
