/*
 * Stand-in for dhroid's net.duohuo.dhroid.util.DhUtil (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.util;

import android.content.Context;

public class DhUtil {

    /** dp to pixels with the screen's density, rounded. */
    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
