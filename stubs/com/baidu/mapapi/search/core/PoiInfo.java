// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.PoiInfo.
// Not the vendor SDK: a place (name, address, city, point), filled by the search stand-ins from
// android.location.Geocoder, and passed between the app's screens in Intents.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the Baidu SDK's PoiInfo, which also has fields such as phoneNum and postCode, this stub
 * keeps and parcels only these five.
 */
public class PoiInfo implements Parcelable {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;

    public PoiInfo() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeParcelable(location, flags);
    }

    @SuppressWarnings("deprecation")
    protected PoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        address = in.readString();
        city = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
