// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView.
// Not the vendor SDK: a plain view (it draws no map tiles) that can sit in layouts and owns the
// stand-in BaiduMap. A tap on it is reported to the map's click listener.
package com.baidu.mapapi.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.search.core.AndroidGeocoder;

public class MapView extends FrameLayout {
    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AndroidGeocoder.init(context);
        mMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Nothing to resume: no tiles are drawn. */
    public void onResume() {
    }

    /** Nothing to pause: no tiles are drawn. */
    public void onPause() {
    }

    /** The map stops calling its listeners and drops its markers. */
    public void onDestroy() {
        mMap.destroy();
    }

    /** No zoom buttons are drawn either way. */
    public void showZoomControls(boolean show) {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mMap.click();
        }
        return true;
    }
}
