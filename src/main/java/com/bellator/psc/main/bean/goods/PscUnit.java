/*
 * Empty Parcelable that writes and reads zero bytes. When it is embedded in another parcel, the
 * following fields stay where the containing object expects them, and unparcelling just creates a
 * new empty instance.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品的计量单位项。界面不读取其中内容，只随 PscProduct 一起打包传递。
 */
public class PscUnit implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public PscUnit() {
    }

    protected PscUnit(Parcel in) {
    }

    public static final Parcelable.Creator<PscUnit> CREATOR = new Parcelable.Creator<PscUnit>() {
        @Override
        public PscUnit createFromParcel(Parcel source) {
            return new PscUnit(source);
        }

        @Override
        public PscUnit[] newArray(int size) {
            return new PscUnit[size];
        }
    };
}
