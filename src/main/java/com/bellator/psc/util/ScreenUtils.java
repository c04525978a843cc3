package com.bellator.psc.util;

import android.content.Context;

/**
 * 屏幕宽高（像素）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }
}
