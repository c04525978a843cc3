// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionResult.
// Not the vendor SDK: the places android.location.Geocoder found for the typed text.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String address;
        public String uid;
        public LatLng pt;

        public LatLng getPt() {
            return pt;
        }

        public String getUid() {
            return uid;
        }
    }

    List<SuggestionInfo> mSuggestions;

    /** null when nothing was found. */
    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }
}
