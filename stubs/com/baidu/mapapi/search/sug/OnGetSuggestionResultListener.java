// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.OnGetSuggestionResultListener.
// Not the vendor SDK: told the stand-in SuggestionSearch's answers on the main thread.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
