/*
 * Read-only after-sales product line that can be passed between Android components as a
 * Parcelable. writeToParcel writes three ints, four strings, four doubles and then is_apply as a
 * byte. The protected Parcel constructor reads the same sequence back when CREATOR rebuilds an
 * instance, so any new field must be added at the same position on both sides.
 */
package com.bellator.psc.main.bean.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可申请售后的订单商品。num 购买数量，return_num 已退数量，price 实付单价，attr_price 规格单价；
 * is_apply 为 true 表示已申请过售后。
 */
public class PscServiceGood implements Parcelable {

    private int id;
    private int order_detail_id;
    /**
     * product_id is an int but product_sku_id is a String, so the two identifiers go through
     * different Parcel calls.
     */
    private int product_id;
    private String product_sku_id;
    private String name;
    private String cover;
    private String attr_value;
    private double attr_price;
    private double price;
    /**
     * Quantities are doubles, so a count of 3 is stored as 3.0.
     * PscServiceRefundGoodParam.ProductsBean takes an int apply_num, so callers converting between
     * them must handle the fraction.
     */
    private double num;
    private double return_num;
    private boolean is_apply;

    public int getId() {
        return id;
    }

    public int getOrder_detail_id() {
        return order_detail_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public double getAttr_price() {
        return attr_price;
    }

    public double getPrice() {
        return price;
    }

    public double getNum() {
        return num;
    }

    public double getReturn_num() {
        return return_num;
    }

    public boolean isIs_apply() {
        return is_apply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The constructor must mirror it exactly, or later
        // fields receive shifted values.
        dest.writeInt(this.id);
        dest.writeInt(this.order_detail_id);
        dest.writeInt(this.product_id);
        dest.writeString(this.product_sku_id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.attr_value);
        dest.writeDouble(this.attr_price);
        dest.writeDouble(this.price);
        dest.writeDouble(this.num);
        dest.writeDouble(this.return_num);
        // The boolean is encoded as byte 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.is_apply ? (byte) 1 : (byte) 0);
    }

    /**
     * A public no-argument constructor that leaves numbers at 0, strings null and is_apply false.
     */
    public PscServiceGood() {
    }

    /**
     * Reads in exactly the order written above: ints, then strings, then doubles, then the flag
     * byte.
     */
    protected PscServiceGood(Parcel in) {
        this.id = in.readInt();
        this.order_detail_id = in.readInt();
        this.product_id = in.readInt();
        this.product_sku_id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.attr_value = in.readString();
        this.attr_price = in.readDouble();
        this.price = in.readDouble();
        this.num = in.readDouble();
        this.return_num = in.readDouble();
        this.is_apply = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to recreate instances. newArray returns an array
     * of nulls.
     */
    public static final Parcelable.Creator<PscServiceGood> CREATOR = new Parcelable.Creator<PscServiceGood>() {
        @Override
        public PscServiceGood createFromParcel(Parcel source) {
            return new PscServiceGood(source);
        }

        @Override
        public PscServiceGood[] newArray(int size) {
            return new PscServiceGood[size];
        }
    };
}
