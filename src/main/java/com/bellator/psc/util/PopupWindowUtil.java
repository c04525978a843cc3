/*
 * Computes screen coordinates for a popup beside an anchor view: it measures the unattached
 * content view, right-aligns it to the screen width, and places it below the anchor unless the
 * space under the anchor is shorter than the content, in which case it goes above. Returns {x, y}
 * for a START|TOP showAtLocation.
 */
package com.bellator.psc.util;

import android.view.View;

public class PopupWindowUtil {
    /**
     * 计算popwindow的位置：右对齐屏幕，下方空间不足时显示在view的上方，否则显示在下方
     * @param v
     * @param root
     * @return
     */
    public static int[] calculatePopWindowPos(final View v, final View root) {

        int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        v.getLocationOnScreen(anchorLoc);
        final int anchorHeight = v.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(v.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(v.getContext());

        // Zero specs are UNSPECIFIED, so the content reports its natural size before it is
        // attached.
        root.measure(0, 0);
        int window_height=root.getMeasuredHeight();
        int window_width=root.getMeasuredWidth();

        // For example, screen 1920, anchor top 1700 and height 100 leave 120 pixels below; a
        // 300-pixel window then goes above at y 1400.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < window_height);

        if (isNeedShowUp) {
            windowPos[0] = screenWidth-window_width;
            windowPos[1] = anchorLoc[1] - window_height;
        } else {
            windowPos[0] = screenWidth-window_width;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
