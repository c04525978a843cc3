// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult.
// Not the vendor SDK: the indoor-search answer type; the app asks for none, so it is never sent.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
