// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.
// Not the vendor SDK: what android.location.Geocoder found at a point, as the stand-in GeoCoder
// answers it: the first address line, the point asked about, and every address found as a place.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    String mAddress;
    LatLng mLocation;
    List<PoiInfo> mPoiList;

    public String getAddress() {
        return mAddress;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    /** null when nothing was found. */
    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }
}
