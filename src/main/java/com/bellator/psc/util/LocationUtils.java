/*
 * Reports whether location is switched on, checking the GPS and network providers.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * GPS 或网络定位任一打开即为可用
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled.
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
