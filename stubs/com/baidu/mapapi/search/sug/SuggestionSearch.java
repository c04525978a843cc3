// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearch.
// Not the vendor SDK: the typed text (prefixed with the city when citylimit is set) is handed on
// to android.location.Geocoder and the places found are answered on the main thread;
// RESULT_NOT_FOUND with no list when there are none. After destroy() nothing is answered.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.AndroidGeocoder;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_RESULTS = 10;

    private OnGetSuggestionResultListener mListener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || TextUtils.isEmpty(option.mKeyword)) {
            return false;
        }
        String query = option.mCityLimit && !TextUtils.isEmpty(option.mCity)
                ? option.mCity + " " + option.mKeyword : option.mKeyword;
        AndroidGeocoder.fromName(query, MAX_RESULTS, new AndroidGeocoder.Answer() {
            @Override
            public void onAddresses(List<Address> addresses) {
                OnGetSuggestionResultListener listener = mListener;
                if (listener == null) {
                    return;
                }
                SuggestionResult result = new SuggestionResult();
                if (addresses.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    List<SuggestionResult.SuggestionInfo> list = new ArrayList<SuggestionResult.SuggestionInfo>();
                    for (Address a : addresses) {
                        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                        info.address = AndroidGeocoder.addressLine(a);
                        info.pt = AndroidGeocoder.point(a);
                        list.add(info);
                    }
                    result.mSuggestions = list;
                }
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
