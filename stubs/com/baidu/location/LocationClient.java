// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient.
// Not the vendor SDK: positions come from android.location.LocationManager (the GPS provider when
// setOpenGps(true), and the network provider). start() delivers the last known fix, then asks for
// updates: one fix when the scan span is under 1000 ms and none was known, else one every scan
// span. With setIsNeedAddress(true) the address and city come from android.location.Geocoder.
// Each fix is delivered to the registered listeners on the main thread while the client is
// started. When no provider can be used, a fix of type TypeCriteriaException is delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.AndroidGeocoder;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start() registers one LocationManager listener with each enabled provider, and that listener
 * removes itself after its first fix when the scan span is under 1000 ms; the option's location
 * mode is never read, whereas the Baidu SDK uses it to choose between GPS, network or both.
 */
public class LocationClient {
    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<BDAbstractLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private LocationManager mManager;
    private boolean mStarted;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mOption.mScanSpan < 1000) {
                removeUpdates();
            }
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AndroidGeocoder.init(context);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<String>();
        if (mOption.mOpenGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);

        boolean periodic = mOption.mScanSpan >= 1000;
        Location last = null;
        List<String> usable = new ArrayList<String>();
        for (String provider : providers) {
            try {
                if (mManager == null || !mManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location known = mManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                usable.add(provider);
            } catch (RuntimeException e) {
                // no permission, or no such provider on this device
            }
        }
        if (last != null) {
            report(last);
        }
        if (periodic || last == null) {
            boolean asked = false;
            for (String provider : usable) {
                try {
                    mManager.requestLocationUpdates(provider, periodic ? mOption.mScanSpan : 0, 0f, mUpdates, Looper.getMainLooper());
                    asked = true;
                } catch (RuntimeException e) {
                    // no permission
                }
            }
            if (!asked && last == null) {
                BDLocation failed = new BDLocation();
                failed.setLocType(BDLocation.TypeCriteriaException);
                deliver(failed);
            }
        }
    }

    public void stop() {
        mStarted = false;
        removeUpdates();
    }

    public void restart() {
        stop();
        start();
    }

    private void removeUpdates() {
        if (mManager != null) {
            mManager.removeUpdates(mUpdates);
        }
    }

    private void report(Location location) {
        final BDLocation fix = new BDLocation();
        // Coordinates are copied as the system gives them, WGS84, whatever coordinate type
        // setCoorType asked for; the Baidu SDK returns fixes in the requested type, such as bd09ll
        // or gcj02.
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.setRadius(location.hasAccuracy() ? location.getAccuracy() : 0f);
        fix.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (!mOption.mIsNeedAddress) {
            deliver(fix);
            return;
        }
        GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    fix.setAddrStr(result.getAddress());
                    List<PoiInfo> places = result.getPoiList();
                    if (places != null && !places.isEmpty()) {
                        fix.setCity(places.get(0).city);
                    }
                }
                deliver(fix);
            }
        });
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(fix.getLatitude(), fix.getLongitude())));
    }

    /** To every listener, on the main thread, unless the client was stopped meanwhile. */
    private void deliver(final BDLocation fix) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (BDAbstractLocationListener listener : mListeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }
}
