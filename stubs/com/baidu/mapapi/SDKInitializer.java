// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer.
// Not the vendor SDK: there is no key check or native engine to start. It only keeps the
// application context, which the search stand-ins need for android.location.Geocoder. MapView and
// LocationClient keep it too, so calling this is needed only where a search is used without them.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.search.core.AndroidGeocoder;

public class SDKInitializer {

    public static void initialize(Context context) {
        AndroidGeocoder.init(context);
    }
}
