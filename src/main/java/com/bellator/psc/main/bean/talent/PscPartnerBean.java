/*
 * Groups a PscPartnerAmount and a PscPartnerInfo into one Parcelable. Each child is nested through
 * writeParcelable, so the child's own writeToParcel and CREATOR do the actual marshalling.
 */
package com.bellator.psc.main.bean.talent;

import android.os.Parcel;
import android.os.Parcelable;

public class PscPartnerBean implements Parcelable {

    /**
     * Both fields are package-private, so same-package code can read or set them directly as well
     * as through the accessors.
     */
    PscPartnerAmount partnerAmount;
    PscPartnerInfo partnerInfo;

    public PscPartnerAmount getPartnerAmount() {
        return partnerAmount;
    }

    public void setPartnerAmount(PscPartnerAmount partnerAmount) {
        this.partnerAmount = partnerAmount;
    }

    public PscPartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(PscPartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the child's class name ahead of its data and writes a null
        // marker for a null child, so either field may be null.
        dest.writeParcelable(this.partnerAmount, flags);
        dest.writeParcelable(this.partnerInfo, flags);
    }

    public PscPartnerBean() {
    }

    protected PscPartnerBean(Parcel in) {
        // Each child is read with its own class's loader, which resolves the class name stored by
        // writeParcelable. Amount is read before info, matching the write order.
        this.partnerAmount = in.readParcelable(PscPartnerAmount.class.getClassLoader());
        this.partnerInfo = in.readParcelable(PscPartnerInfo.class.getClassLoader());
    }

    public static final Creator<PscPartnerBean> CREATOR = new Creator<PscPartnerBean>() {
        @Override
        public PscPartnerBean createFromParcel(Parcel source) {
            return new PscPartnerBean(source);
        }

        @Override
        public PscPartnerBean[] newArray(int size) {
            return new PscPartnerBean[size];
        }
    };
}
