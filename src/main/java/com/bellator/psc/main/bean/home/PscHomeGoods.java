/*
 * Minimal Parcelable that wraps one product id string so it can be nested in PscGoodsCateModel's
 * parcelled goods list; the single string is written and read back at the same position.
 */
package com.bellator.psc.main.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页商品分类 tab 里指定的一件商品（只有商品 id）。
 */
public class PscHomeGoods implements Parcelable {

    private String id;

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    public PscHomeGoods() {
    }

    protected PscHomeGoods(Parcel in) {
        this.id = in.readString();
    }

    /**
     * PscGoodsCateModel uses this when it rebuilds its goods list from a parcel.
     */
    public static final Parcelable.Creator<PscHomeGoods> CREATOR = new Parcelable.Creator<PscHomeGoods>() {
        @Override
        public PscHomeGoods createFromParcel(Parcel source) {
            return new PscHomeGoods(source);
        }

        @Override
        public PscHomeGoods[] newArray(int size) {
            return new PscHomeGoods[size];
        }
    };
}
