// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation.
// Not the vendor SDK: one position fix as the stand-in LocationClient delivers it, from an
// android.location.Location (WGS84 coordinates) and, when asked, the Geocoder's address.
package com.baidu.location;

public class BDLocation {
    /** Fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be had (no provider enabled, or no permission). */
    public static final int TypeCriteriaException = 62;
    /** Fix from the network provider. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed; the stand-in has no server and never gives it. */
    public static final int TypeServerError = 167;

    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private String mAddrStr;
    private String mCity;
    private int mLocType;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public void setAddrStr(String addrStr) {
        mAddrStr = addrStr;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }
}
