/*
 * Read-only Parcelable that pairs two nested Parcelables, PscActivityBean and PscActivityInfoBean,
 * writing and reading them in that order.
 */
package com.bellator.psc.main.bean.second;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品规格参加的秒杀：activity 是秒杀活动，info 是该规格的秒杀价和限购信息。
 */
public class PscSecondActivity implements Parcelable {

    private PscActivityBean activity;
    private PscActivityInfoBean info;

    public PscActivityBean getActivity() {
        return activity;
    }

    public PscActivityInfoBean getInfo() {
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written along with its class name, so null values survive and the
        // reader needs a matching class loader.
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.info, flags);
    }

    /**
     * A public no-argument constructor that leaves both parts null.
     */
    public PscSecondActivity() {
    }

    protected PscSecondActivity(Parcel in) {
        // The class loaders of the nested types let readParcelable find their CREATOR fields. The
        // read order matches the write order above.
        this.activity = in.readParcelable(PscActivityBean.class.getClassLoader());
        this.info = in.readParcelable(PscActivityInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PscSecondActivity> CREATOR = new Parcelable.Creator<PscSecondActivity>() {
        @Override
        public PscSecondActivity createFromParcel(Parcel source) {
            return new PscSecondActivity(source);
        }

        @Override
        public PscSecondActivity[] newArray(int size) {
            return new PscSecondActivity[size];
        }
    };
}
