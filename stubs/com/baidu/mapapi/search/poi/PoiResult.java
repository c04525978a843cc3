// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiResult.
// Not the vendor SDK: the places android.location.Geocoder found for a city search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> mPois;

    /** null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return mPois;
    }
}
