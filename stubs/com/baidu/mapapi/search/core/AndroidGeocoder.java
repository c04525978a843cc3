// Part of the Baidu map and location stand-ins; not a class of the vendor SDK.
// The geocoding, place search and suggestion stand-ins hand their questions on to
// android.location.Geocoder through this class, off the UI thread, and get the answers back on
// the main thread. Coordinates are the system's (WGS84); no Baidu (bd09ll) offset is applied.
// Tests reach the Geocoder in use through geocoder().
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AndroidGeocoder {

    /** Told on the main thread; the list is empty when nothing was found. */
    public interface Answer {
        void onAddresses(List<Address> addresses);
    }

    private static Context sContext;
    private static Geocoder sGeocoder;

    private AndroidGeocoder() {
    }

    /** Keeps the application context the Geocoder is made with. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) {
            sContext = app;
            sGeocoder = null;
        }
    }

    /** The Geocoder that answers; null before any context is known. */
    public static synchronized Geocoder geocoder() {
        if (sGeocoder == null && sContext != null) {
            sGeocoder = new Geocoder(sContext, Locale.getDefault());
        }
        return sGeocoder;
    }

    public static void fromLocation(final double latitude, final double longitude, final int max, final Answer answer) {
        final Geocoder geocoder = geocoder();
        if (geocoder == null || !Geocoder.isPresent()) {
            post(answer, null);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(latitude, longitude, max, listener(answer));
                return;
            }
        } catch (RuntimeException e) {
            post(answer, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            @SuppressWarnings("deprecation")
            public void run() {
                List<Address> list = null;
                try {
                    list = geocoder.getFromLocation(latitude, longitude, max);
                } catch (Exception e) {
                    // no answer: nothing found
                }
                post(answer, list);
            }
        }).start();
    }

    public static void fromName(final String name, final int max, final Answer answer) {
        final Geocoder geocoder = geocoder();
        if (geocoder == null || !Geocoder.isPresent() || name == null || name.trim().isEmpty()) {
            post(answer, null);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocationName(name, max, listener(answer));
                return;
            }
        } catch (RuntimeException e) {
            post(answer, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            @SuppressWarnings("deprecation")
            public void run() {
                List<Address> list = null;
                try {
                    list = geocoder.getFromLocationName(name, max);
                } catch (Exception e) {
                    // no answer: nothing found
                }
                post(answer, list);
            }
        }).start();
    }

    /** The first address line, or null. */
    public static String addressLine(Address a) {
        return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
    }

    /** The address's point, or null when the Geocoder gave none. */
    public static LatLng point(Address a) {
        return a.hasLatitude() && a.hasLongitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : null;
    }

    public static PoiInfo toPoi(Address a) {
        PoiInfo poi = new PoiInfo();
        poi.address = addressLine(a);
        poi.name = a.getFeatureName() != null ? a.getFeatureName() : poi.address;
        poi.city = a.getLocality();
        poi.location = point(a);
        return poi;
    }

    public static List<PoiInfo> toPois(List<Address> addresses) {
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        for (Address a : addresses) {
            pois.add(toPoi(a));
        }
        return pois;
    }

    private static Geocoder.GeocodeListener listener(final Answer answer) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                post(answer, addresses);
            }

            @Override
            public void onError(String errorMessage) {
                post(answer, null);
            }
        };
    }

    private static void post(final Answer answer, final List<Address> list) {
        final List<Address> result = list == null ? Collections.<Address>emptyList() : list;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.onAddresses(result);
            }
        });
    }
}
