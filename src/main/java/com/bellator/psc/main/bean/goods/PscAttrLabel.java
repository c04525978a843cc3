/*
 * Product tag that can be passed between Android components. Besides the text, it carries the
 * locally computed color category through the parcel. A tag read back on the other side therefore
 * keeps its color without recomputing it.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品标签（如配送时段“早配”“午配”）。colorType 是界面按文字算出的颜色类别，不来自服务器。
 */
public class PscAttrLabel implements Parcelable {

    private String attr_value;
    private int colorType;

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attr_value);
        dest.writeInt(this.colorType);
    }

    public PscAttrLabel() {
    }

    protected PscAttrLabel(Parcel in) {
        this.attr_value = in.readString();
        this.colorType = in.readInt();
    }

    public static final Parcelable.Creator<PscAttrLabel> CREATOR = new Parcelable.Creator<PscAttrLabel>() {
        @Override
        public PscAttrLabel createFromParcel(Parcel source) {
            return new PscAttrLabel(source);
        }

        @Override
        public PscAttrLabel[] newArray(int size) {
            return new PscAttrLabel[size];
        }
    };
}
