/*
 * Stand-in for dhroid's net.duohuo.dhroid.util.NetworkUtils (the dhroid library is not served by
 * any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.duohuo.dhroid.ioc.Ioc;

/** Asks Android's ConnectivityManager (needs ACCESS_NETWORK_STATE in the manifest). */
public class NetworkUtils {

    /** true when the device has a connected network; false when none is, or it cannot be told. */
    public static boolean isNetworkAvailable() {
        Context context = Ioc.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
