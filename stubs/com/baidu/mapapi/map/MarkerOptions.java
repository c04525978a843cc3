// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions.
// Not the vendor SDK: a marker (point, icon, anchor, animation) that the stand-in map keeps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        jump
    }

    LatLng mPosition;
    BitmapDescriptor mIcon;
    float mAnchorX = 0.5f;
    float mAnchorY = 1.0f;
    MarkerAnimateType mAnimateType;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        mAnimateType = type;
        return this;
    }
}
