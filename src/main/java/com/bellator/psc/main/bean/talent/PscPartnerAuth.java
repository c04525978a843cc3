/*
 * Carries two integer fields, is_partner and open_team, and marshals them to and from a Parcel as
 * plain ints.
 */
package com.bellator.psc.main.bean.talent;

import android.os.Parcel;
import android.os.Parcelable;

public class PscPartnerAuth implements Parcelable {
    /**
     * Both ints stay 0 when the no-arg constructor is used and no setter is called.
     */
    private int is_partner;
    private int open_team;

    public int getIs_partner() {
        return is_partner;
    }

    public void setIs_partner(int is_partner) {
        this.is_partner = is_partner;
    }

    public int getOpen_team() {
        return open_team;
    }

    public void setOpen_team(int open_team) {
        this.open_team = open_team;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // is_partner is written before open_team, and the Parcel constructor reads them in that
        // same order because a Parcel holds no field names.
        dest.writeInt(this.is_partner);
        dest.writeInt(this.open_team);
    }

    public PscPartnerAuth() {
    }

    protected PscPartnerAuth(Parcel in) {
        this.is_partner = in.readInt();
        this.open_team = in.readInt();
    }

    /**
     * Unmarshals through the protected Parcel constructor.
     */
    public static final Creator<PscPartnerAuth> CREATOR = new Creator<PscPartnerAuth>() {
        @Override
        public PscPartnerAuth createFromParcel(Parcel source) {
            return new PscPartnerAuth(source);
        }

        @Override
        public PscPartnerAuth[] newArray(int size) {
            return new PscPartnerAuth[size];
        }
    };
}
