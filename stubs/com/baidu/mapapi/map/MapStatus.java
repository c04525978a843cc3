// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatus.
// Not the vendor SDK: the stand-in map's centre (target), zoom, and the centre's place on screen.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final Point targetScreen;
    public final float zoom;

    MapStatus(LatLng target, float zoom, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
    }

    public static final class Builder {
        private LatLng mTarget;
        private float mZoom = Float.NaN;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        /** A part left unset keeps the map's current value when applied. */
        public MapStatus build() {
            return new MapStatus(mTarget, mZoom, null);
        }
    }
}
