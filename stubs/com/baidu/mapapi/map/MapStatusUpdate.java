// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate.
// Not the vendor SDK: a change of centre and/or zoom for the stand-in map (null / NaN: unchanged).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng mTarget;
    final float mZoom;

    MapStatusUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}
