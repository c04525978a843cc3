// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder.
// Not the vendor SDK: reverse geocoding is handed on to android.location.Geocoder (through
// AndroidGeocoder) and answered to the listener on the main thread; RESULT_NOT_FOUND when the
// Geocoder finds nothing or none is available.
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.AndroidGeocoder;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private static final int MAX_RESULTS = 10;

    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** Answers that come after this reach no listener. */
    public void destroy() {
        mListener = null;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** false when the option has no point; otherwise the answer comes to the listener later. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option == null ? null : option.mLocation;
        if (point == null) {
            return false;
        }
        AndroidGeocoder.fromLocation(point.latitude, point.longitude, MAX_RESULTS, new AndroidGeocoder.Answer() {
            @Override
            public void onAddresses(List<Address> addresses) {
                OnGetGeoCoderResultListener listener = mListener;
                if (listener == null) {
                    return;
                }
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.mLocation = point;
                if (addresses.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result.mAddress = AndroidGeocoder.addressLine(addresses.get(0));
                    result.mPoiList = AndroidGeocoder.toPois(addresses);
                }
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }
}
