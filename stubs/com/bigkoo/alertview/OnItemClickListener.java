// Stand-in for Android-AlertView 1.0.x (com.bigkoo.alertview.OnItemClickListener), which no registry
// here serves. Told which button of an AlertView was pressed: -1 for cancel, otherwise the index
// among the destructive buttons followed by the other buttons.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
