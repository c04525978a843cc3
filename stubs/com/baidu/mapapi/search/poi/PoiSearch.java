// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch.
// Not the vendor SDK: a city search is handed on to android.location.Geocoder ("city keyword")
// and answered on the main thread; a detail search by uid finds nothing (RESULT_NOT_FOUND), as
// the Geocoder knows no Baidu uids.
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.AndroidGeocoder;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** Answers that come after this reach no listener. */
    public void destroy() {
        mListener = null;
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || TextUtils.isEmpty(option.mKeyword)) {
            return false;
        }
        String query = TextUtils.isEmpty(option.mCity) ? option.mKeyword : option.mCity + " " + option.mKeyword;
        AndroidGeocoder.fromName(query, option.mPageCapacity > 0 ? option.mPageCapacity : 10, new AndroidGeocoder.Answer() {
            @Override
            public void onAddresses(List<Address> addresses) {
                OnGetPoiSearchResultListener listener = mListener;
                if (listener == null) {
                    return;
                }
                PoiResult result = new PoiResult();
                if (addresses.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result.mPois = AndroidGeocoder.toPois(addresses);
                }
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener listener = mListener;
                if (listener != null) {
                    PoiDetailSearchResult result = new PoiDetailSearchResult();
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }
}
