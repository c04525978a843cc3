// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailSearchOption.
// Not the vendor SDK: names the place (by uid) whose details are asked for.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String mUid;

    public PoiDetailSearchOption poiUid(String uid) {
        mUid = uid;
        return this;
    }
}
