/*
 * Holds one delivery time slot with its id, name, start and end times as text, minimum order
 * price, carriage cost and a selection flag, and makes it Parcelable. writeToParcel writes the
 * seven fields in the order they are declared, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order, so the two must always change together.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配送时间段
 */
public class PscDeliveryTime implements Parcelable {
    /**
     * The id is kept as a String and is parcelled with writeString.
     */
    private String delivery_time_id;
    private String name;                // 名称
    private String start_time;          //发货开始时间段
    private String end_time;            //发货结束时间段
    private double starting_order_price;//起发价:最少发多少订单价格
    private double carriage;            //运费
    /**
     * Its setter is named setSelect, and the flag is parcelled as one byte, so a selected slot
     * stays selected after a parcel round trip.
     */
    private boolean isSelect;

    public String getDelivery_time_id() {
        return delivery_time_id;
    }

    public void setDelivery_time_id(String delivery_time_id) {
        this.delivery_time_id = delivery_time_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public double getStarting_order_price() {
        return starting_order_price;
    }

    public void setStarting_order_price(double starting_order_price) {
        this.starting_order_price = starting_order_price;
    }

    public double getCarriage() {
        return carriage;
    }

    public void setCarriage(double carriage) {
        this.carriage = carriage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: four strings, then two doubles, then one byte.
        dest.writeString(this.delivery_time_id);
        dest.writeString(this.name);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeDouble(this.starting_order_price);
        dest.writeDouble(this.carriage);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the strings null, the prices at zero and isSelect false.
     */
    public PscDeliveryTime() {
    }

    protected PscDeliveryTime(Parcel in) {
        this.delivery_time_id = in.readString();
        this.name = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.starting_order_price = in.readDouble();
        this.carriage = in.readDouble();
        // Any non-zero byte reads as true.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this field to rebuild instances from a parcel, and it calls the protected
     * Parcel constructor.
     */
    public static final Creator<PscDeliveryTime> CREATOR = new Creator<PscDeliveryTime>() {
        @Override
        public PscDeliveryTime createFromParcel(Parcel source) {
            return new PscDeliveryTime(source);
        }

        @Override
        public PscDeliveryTime[] newArray(int size) {
            return new PscDeliveryTime[size];
        }
    };
}
