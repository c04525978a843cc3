/*
 * Adds an integer state to a product and extends the product's Parcelable form by appending that
 * state after every PscProduct field.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class PscProductState extends PscProduct {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must be written first, because the Parcel constructor reads them through
        // super(in) before reading state.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.state);
    }

    public PscProductState() {
    }

    protected PscProductState(Parcel in) {
        super(in);
        this.state = in.readInt();
    }

    /**
     * Its own CREATOR, so unparcelling through this class yields a PscProductState with state
     * restored, not a plain PscProduct.
     */
    public static final Parcelable.Creator<PscProductState> CREATOR = new Parcelable.Creator<PscProductState>() {
        @Override
        public PscProductState createFromParcel(Parcel source) {
            return new PscProductState(source);
        }

        @Override
        public PscProductState[] newArray(int size) {
            return new PscProductState[size];
        }
    };
}
