/*
 * Holds three figures, amount, total_amount and total_order_nums, all kept as strings rather than
 * numbers, and makes them Parcelable. writeToParcel and the protected Parcel constructor form a
 * pair that must keep the same field order, so any new field has to be added to both in the same
 * position.
 */
package com.bellator.psc.main.bean.talent;

import android.os.Parcel;
import android.os.Parcelable;

public class PscPartnerAmount implements Parcelable {
    private String amount;
    private String total_amount;
    private String total_order_nums;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_order_nums() {
        return total_order_nums;
    }

    public void setTotal_order_nums(String total_order_nums) {
        this.total_order_nums = total_order_nums;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is amount, total_amount, then total_order_nums. Parcel.writeString and readString
        // carry null through, so an unset field comes back as null.
        dest.writeString(this.amount);
        dest.writeString(this.total_amount);
        dest.writeString(this.total_order_nums);
    }

    public PscPartnerAmount() {
    }

    protected PscPartnerAmount(Parcel in) {
        this.amount = in.readString();
        this.total_amount = in.readString();
        this.total_order_nums = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of the
     * requested size whose slots are null.
     */
    public static final Creator<PscPartnerAmount> CREATOR = new Creator<PscPartnerAmount>() {
        @Override
        public PscPartnerAmount createFromParcel(Parcel source) {
            return new PscPartnerAmount(source);
        }

        @Override
        public PscPartnerAmount[] newArray(int size) {
            return new PscPartnerAmount[size];
        }
    };
}
