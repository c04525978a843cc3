/*
 * Holds deposit data (a type code, a deposit unit price, a deposit quantity and a rules code) and
 * makes it Parcelable. writeToParcel writes an int, a double, a double and an int in that order,
 * and the Parcel constructor, reached through CREATOR, reads them back the same way, so the two
 * must be changed together.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class PscDeposit implements Parcelable {

    private int type;
    private double price;   // 定金单价
    /**
     * The quantity is a double, so fractional amounts are kept, and no total deposit is computed
     * here.
     */
    private double number;   // 定金数量
    private int rules;   // 预售规则

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public int getRules() {
        return rules;
    }

    public void setRules(int rules) {
        this.rules = rules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeDouble(this.price);
        dest.writeDouble(this.number);
        dest.writeInt(this.rules);
    }

    /**
     * Leaves every field at zero.
     */
    public PscDeposit() {
    }

    protected PscDeposit(Parcel in) {
        this.type = in.readInt();
        this.price = in.readDouble();
        this.number = in.readDouble();
        this.rules = in.readInt();
    }

    public static final Creator<PscDeposit> CREATOR = new Creator<PscDeposit>() {
        @Override
        public PscDeposit createFromParcel(Parcel source) {
            return new PscDeposit(source);
        }

        @Override
        public PscDeposit[] newArray(int size) {
            return new PscDeposit[size];
        }
    };
}
