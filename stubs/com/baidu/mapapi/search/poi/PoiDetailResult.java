// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailResult.
// Not the vendor SDK: the older place-detail answer type; the stand-in never sends it.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
