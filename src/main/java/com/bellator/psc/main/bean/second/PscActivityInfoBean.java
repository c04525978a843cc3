/*
 * Read-only Parcelable holding three doubles: a SKU's flash-sale price and its purchase-limit
 * figures. writeToParcel and the Parcel constructor handle the three in the same order.
 */
package com.bellator.psc.main.bean.second;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 规格的秒杀信息：秒杀价、限购数 limit、已购数 has_num。
 */
public class PscActivityInfoBean implements Parcelable {

    private double activity_price;
    /**
     * The counts are doubles, so a value such as 5 is stored as 5.0 and shows a decimal unless the
     * caller formats it.
     */
    private double limit;
    private double has_num;

    public double getActivity_price() {
        return activity_price;
    }

    public double getLimit() {
        return limit;
    }

    public double getHas_num() {
        return has_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three doubles in declaration order. The constructor below reads exactly this sequence.
        dest.writeDouble(this.activity_price);
        dest.writeDouble(this.limit);
        dest.writeDouble(this.has_num);
    }

    public PscActivityInfoBean() {
    }

    protected PscActivityInfoBean(Parcel in) {
        this.activity_price = in.readDouble();
        this.limit = in.readDouble();
        this.has_num = in.readDouble();
    }

    /**
     * The Creator required by Parcelable. createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PscActivityInfoBean> CREATOR = new Parcelable.Creator<PscActivityInfoBean>() {
        @Override
        public PscActivityInfoBean createFromParcel(Parcel source) {
            return new PscActivityInfoBean(source);
        }

        @Override
        public PscActivityInfoBean[] newArray(int size) {
            return new PscActivityInfoBean[size];
        }
    };
}
