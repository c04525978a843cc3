/*
 * Stand-in for dhroid's net.duohuo.dhroid.util.ViewUtil (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.util;

import android.view.View;
import android.widget.TextView;

/** Visibility and text helpers; a null view (or a parent without the id) is ignored. */
public class ViewUtil {

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisible(View parent, int id) {
        setVisible(parent == null ? null : parent.findViewById(id));
    }

    public static void setGone(View parent, int id) {
        setGone(parent == null ? null : parent.findViewById(id));
    }

    public static void setText(View parent, int id, String text) {
        View v = parent == null ? null : parent.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }
}
