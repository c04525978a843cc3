// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap.
// Not the vendor SDK and no renderer: it keeps the centre, zoom, markers and "my location" the
// app sets, and calls the app's listeners: a change of centre or zoom is reported (start, change,
// finish) on the main thread, the map reports itself loaded once its view is attached, and a tap
// on the view is a click at the centre.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        /** The change was asked for by the app (setMapStatus / animateMapStatus). */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView mView;
    // Until the app moves it, the map shows central Beijing at city zoom.
    private LatLng mTarget = new LatLng(39.915, 116.404);
    private float mZoom = 12f;
    private final List<OverlayOptions> mOverlays = new ArrayList<OverlayOptions>();
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MyLocationConfiguration mMyLocationConfiguration;
    private OnMapStatusChangeListener mStatusListener;
    private OnMapClickListener mClickListener;
    private boolean mDestroyed;

    BaiduMap(MapView view) {
        mView = view;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(mTarget, mZoom, new Point(mView.getWidth() / 2, mView.getHeight() / 2));
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        if (update.mTarget != null) {
            mTarget = update.mTarget;
        }
        if (!Float.isNaN(update.mZoom)) {
            mZoom = update.mZoom;
        }
        final MapStatus status = getMapStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = mStatusListener;
                if (l == null || mDestroyed) {
                    return;
                }
                l.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                l.onMapStatusChange(status);
                l.onMapStatusChangeFinish(status);
            }
        });
    }

    public void addOverlay(OverlayOptions options) {
        mOverlays.add(options);
    }

    /** Removes every marker. */
    public void clear() {
        mOverlays.clear();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    /** The SDK's older, misspelt name for setMyLocationConfiguration. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        setMyLocationConfiguration(configuration);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    /** Called once the map's view is attached (at once if it already is). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    void click() {
        if (mClickListener != null && !mDestroyed) {
            mClickListener.onMapClick(mTarget);
        }
    }

    void destroy() {
        mDestroyed = true;
        mOverlays.clear();
        mStatusListener = null;
        mClickListener = null;
    }
}
