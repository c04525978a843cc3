/*
 * Holds a production place as a place value, province, city and district ids and a display text,
 * all strings, and makes it Parcelable by writing those five strings in field order.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class PscProductPlace implements Parcelable {

    private String place;
    /**
     * Region ids are held as strings rather than numbers, so they round-trip through writeString
     * unchanged and may be null.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String placeText;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getPlaceText() {
        return placeText;
    }

    public void setPlaceText(String placeText) {
        this.placeText = placeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in declaration order; the Parcel constructor reads them in that same
     * order, so a change on one side must be made on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.place);
        dest.writeString(this.provinceId);
        dest.writeString(this.cityId);
        dest.writeString(this.districtId);
        dest.writeString(this.placeText);
    }

    public PscProductPlace() {
    }

    /**
     * Reads the five strings back in the order writeToParcel wrote them; protected, with the
     * public empty constructor for building a place in code.
     */
    protected PscProductPlace(Parcel in) {
        this.place = in.readString();
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.districtId = in.readString();
        this.placeText = in.readString();
    }

    /**
     * Android finds this CREATOR by reflection when PscProduct calls readParcelable for its place
     * field; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PscProductPlace> CREATOR = new Parcelable.Creator<PscProductPlace>() {
        @Override
        public PscProductPlace createFromParcel(Parcel source) {
            return new PscProductPlace(source);
        }

        @Override
        public PscProductPlace[] newArray(int size) {
            return new PscProductPlace[size];
        }
    };
}
