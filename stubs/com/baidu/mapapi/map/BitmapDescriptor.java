// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor.
// Not the vendor SDK: names the drawable a marker would be drawn with.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }
}
