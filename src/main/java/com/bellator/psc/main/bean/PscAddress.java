/*
 * Delivery address record that can travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the protected constructor reads them back
 * in that same order. CREATOR exposes that constructor to the framework, and getWholeAddress joins
 * the region and detail parts for display.
 */
package com.bellator.psc.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址。address 是地图选出的所在地区，detail 是详细地址。
 */
public class PscAddress implements Parcelable {

    private int id;
    private String name;
    private String phone;
    private String tel;
    private String address;
    private String detail;
    private String province_id;
    private String city_id;
    private String district_id;
    private String longitude;
    private String latitude;
    /**
     * Kept as an int rather than a boolean and parcelled with writeInt.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * 完整地址：所在地区 + 详细地址（缺的部分略过）。
     */
    public String getWholeAddress() {
        // Each null part becomes an empty string. Address "A" with a null detail gives "A", and
        // two nulls give an empty string rather than "null".
        return (address == null ? "" : address) + (detail == null ? "" : detail);
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getIs_default() {
        return is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field.
     * Inserting or reordering a field in only one of them shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.tel);
        dest.writeString(this.address);
        dest.writeString(this.detail);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.district_id);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeInt(this.is_default);
    }

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public PscAddress() {
    }

    protected PscAddress(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.tel = in.readString();
        this.address = in.readString();
        this.detail = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.district_id = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.is_default = in.readInt();
    }

    public static final Parcelable.Creator<PscAddress> CREATOR = new Parcelable.Creator<PscAddress>() {
        @Override
        public PscAddress createFromParcel(Parcel source) {
            return new PscAddress(source);
        }

        @Override
        public PscAddress[] newArray(int size) {
            return new PscAddress[size];
        }
    };
}
