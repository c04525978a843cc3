/*
 * Bundles the values of a share request, link_code, from, type and an int id, into one Parcelable.
 * type is a plain string. PscPartnerType.nameOf can map strings such as "goods" or "team" to a
 * constant, although this class does not call it itself.
 */
package com.bellator.psc.main.bean.talent;

import android.os.Parcel;
import android.os.Parcelable;

public class PscPartnerShareParam implements Parcelable {
    private String link_code;
    private String from;
    private String type;
    /**
     * Stays 0 when setId is never called.
     */
    private int id;

    public String getLink_code() {
        return link_code;
    }

    public void setLink_code(String link_code) {
        this.link_code = link_code;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings are written, then the int. The Parcel constructor reads link_code, from,
        // type and id in exactly this order, so a new field must be appended on both sides.
        dest.writeString(this.link_code);
        dest.writeString(this.from);
        dest.writeString(this.type);
        dest.writeInt(this.id);
    }

    public PscPartnerShareParam() {
    }

    protected PscPartnerShareParam(Parcel in) {
        this.link_code = in.readString();
        this.from = in.readString();
        this.type = in.readString();
        this.id = in.readInt();
    }

    /**
     * Unmarshals through the protected Parcel constructor.
     */
    public static final Creator<PscPartnerShareParam> CREATOR = new Creator<PscPartnerShareParam>() {
        @Override
        public PscPartnerShareParam createFromParcel(Parcel source) {
            return new PscPartnerShareParam(source);
        }

        @Override
        public PscPartnerShareParam[] newArray(int size) {
            return new PscPartnerShareParam[size];
        }
    };
}
