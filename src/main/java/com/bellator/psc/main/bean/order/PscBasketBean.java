/*
 * Describes one basket entry: a setting flag, a numeric id, type and count, a name, a double price
 * and a string type. It is Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the seven fields in one fixed order, and CREATOR
 * uses that constructor when the platform rebuilds instances.
 */
package com.bellator.psc.main.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe 结算篮
 */

public class PscBasketBean implements Parcelable {
    private boolean is_setting;
    private int basket_id;
    private int basket_type;
    private int basket_num;
    private String name;
    private double price;
    private String type;


    public boolean isIs_setting() {
        return is_setting;
    }

    public void setIs_setting(boolean is_setting) {
        this.is_setting = is_setting;
    }

    public int getBasket_id() {
        return basket_id;
    }

    public void setBasket_id(int basket_id) {
        this.basket_id = basket_id;
    }

    public int getBasket_type() {
        return basket_type;
    }

    public void setBasket_type(int basket_type) {
        this.basket_type = basket_type;
    }

    public int getBasket_num() {
        return basket_num;
    }

    public void setBasket_num(int basket_num) {
        this.basket_num = basket_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so the flag goes out as a byte, 1 for true and 0 for
        // false; the reader treats any non-zero byte as true.
        dest.writeByte(this.is_setting ? (byte) 1 : (byte) 0);
        dest.writeInt(this.basket_id);
        dest.writeInt(this.basket_type);
        dest.writeInt(this.basket_num);
        // writeString accepts null, so a missing name or type survives the round trip as null
        // rather than failing.
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeString(this.type);
    }

    public PscBasketBean() {
    }

    /**
     * Reads must follow the exact write order above; adding a field to only one of the two methods
     * shifts every later value.
     */
    protected PscBasketBean(Parcel in) {
        this.is_setting = in.readByte() != 0;
        this.basket_id = in.readInt();
        this.basket_type = in.readInt();
        this.basket_num = in.readInt();
        this.name = in.readString();
        this.price = in.readDouble();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<PscBasketBean> CREATOR = new Parcelable.Creator<PscBasketBean>() {
        @Override
        public PscBasketBean createFromParcel(Parcel source) {
            return new PscBasketBean(source);
        }

        @Override
        public PscBasketBean[] newArray(int size) {
            return new PscBasketBean[size];
        }
    };
}
