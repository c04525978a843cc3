/*
 * Holds a depot's numeric id and name and makes the pair a Parcelable, written and read as one int
 * followed by one string.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class PscDepot implements Parcelable {

    private int depot_id;
    private String name;

    public int getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(int depot_id) {
        this.depot_id = depot_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then name; the Parcel constructor reads in this same order, so both sides must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.depot_id);
        dest.writeString(this.name);
    }

    public PscDepot() {
    }

    protected PscDepot(Parcel in) {
        this.depot_id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android uses this to rebuild a depot from a Parcel; newArray only allocates an array of the
     * given size filled with nulls.
     */
    public static final Parcelable.Creator<PscDepot> CREATOR = new Parcelable.Creator<PscDepot>() {
        @Override
        public PscDepot createFromParcel(Parcel source) {
            return new PscDepot(source);
        }

        @Override
        public PscDepot[] newArray(int size) {
            return new PscDepot[size];
        }
    };
}
