// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailSearchResult.
// Not the vendor SDK: the place-detail answer; places have no Baidu uid here, so it always says
// RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
