/*
 * Holds two rebate strings, level_1_rebate and level_2_rebate, and marshals them to and from an
 * Android Parcel through writeToParcel, the protected Parcel constructor and CREATOR.
 */
package com.bellator.psc.main.bean.talent;

import android.os.Parcel;
import android.os.Parcelable;

public class PscPartner implements Parcelable {
    private String level_1_rebate;
    private String level_2_rebate;

    public String getLevel_1_rebate() {
        return level_1_rebate;
    }

    public void setLevel_1_rebate(String level_1_rebate) {
        this.level_1_rebate = level_1_rebate;
    }

    public String getLevel_2_rebate() {
        return level_2_rebate;
    }

    public void setLevel_2_rebate(String level_2_rebate) {
        this.level_2_rebate = level_2_rebate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order must match the read order in the Parcel constructor: level_1_rebate first,
        // then level_2_rebate. A Parcel stores no field names, so swapping one side silently swaps
        // the values.
        dest.writeString(this.level_1_rebate);
        dest.writeString(this.level_2_rebate);
    }

    public PscPartner() {
    }

    protected PscPartner(Parcel in) {
        this.level_1_rebate = in.readString();
        this.level_2_rebate = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable contract requires for unmarshalling;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<PscPartner> CREATOR = new Creator<PscPartner>() {
        @Override
        public PscPartner createFromParcel(Parcel source) {
            return new PscPartner(source);
        }

        @Override
        public PscPartner[] newArray(int size) {
            return new PscPartner[size];
        }
    };
}
