/*
 * Carries a payment-style result with a status code, a double amount, a name and two serial
 * strings. It can be passed through a Parcel. writeToParcel writes them as int, double and three
 * strings, and the Parcel constructor reads them back in the same order and types.
 */
package com.bellator.psc.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PscTPadRes implements Parcelable {

    /**
     * The status is an int whose meaning is not set anywhere in this class.
     */
    private int status;
    private double amount;
    private String name;
    private String sn;
    private String merchantSn;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMerchantSn() {
        return merchantSn;
    }

    public void setMerchantSn(String merchantSn) {
        this.merchantSn = merchantSn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay status, amount, name, sn, merchantSn to line up with the reads in
        // the Parcel constructor.
        dest.writeInt(this.status);
        dest.writeDouble(this.amount);
        dest.writeString(this.name);
        dest.writeString(this.sn);
        dest.writeString(this.merchantSn);
    }

    public PscTPadRes() {
    }

    protected PscTPadRes(Parcel in) {
        this.status = in.readInt();
        // The amount is read with readDouble to match writeDouble; a type mismatch would misalign
        // every later field.
        this.amount = in.readDouble();
        this.name = in.readString();
        this.sn = in.readString();
        this.merchantSn = in.readString();
    }

    /**
     * The Creator that Parcel uses to rebuild PscTPadRes objects and arrays of them.
     */
    public static final Parcelable.Creator<PscTPadRes> CREATOR = new Parcelable.Creator<PscTPadRes>() {
        @Override
        public PscTPadRes createFromParcel(Parcel source) {
            return new PscTPadRes(source);
        }

        @Override
        public PscTPadRes[] newArray(int size) {
            return new PscTPadRes[size];
        }
    };
}
