/*
 * Parcelable placeholder with no fields. writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so the parcel position is unchanged and a containing object's later fields still
 * line up.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品的生产商项。界面不读取其中内容，只随 PscProduct 一起打包传递。
 */
public class PscProducer implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public PscProducer() {
    }

    protected PscProducer(Parcel in) {
    }

    public static final Parcelable.Creator<PscProducer> CREATOR = new Parcelable.Creator<PscProducer>() {
        @Override
        public PscProducer createFromParcel(Parcel source) {
            return new PscProducer(source);
        }

        @Override
        public PscProducer[] newArray(int size) {
            return new PscProducer[size];
        }
    };
}
