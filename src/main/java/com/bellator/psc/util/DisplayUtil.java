/*
 * Converts dp to pixels and reads the screen size from the context's display metrics.
 */
package com.bellator.psc.util;

import android.content.Context;

/**
 * 尺寸换算与屏幕宽高（像素）
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
