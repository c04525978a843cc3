/*
 * Carries an order's payment details (ids, amounts, timing, pay status, order type and where
 * payment started) and lets Android pass them between components as a Parcelable. writeToParcel
 * writes the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence, so the two must change together. The no-argument
 * constructor keeps the field defaults, while the Parcel constructor overwrites every field with
 * the values read.
 */
package com.bellator.psc.main.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.common.Event.PscPayFromType;

/**
 * 功能描述：订单支付参数
 */
public class PscOrderRes implements Parcelable {
    /**
     * 订单类型
     */
    private int orderType = 1;
    /**
     * 订单支付来源
     */
    private PscPayFromType orderPayFrom = PscPayFromType.PAY_FROM_ORDER;

    private String main_order_detail_id;
    /**
     * 订单编号
     */
    private String order_sn;
    private double total_real_price;
    private double total_basket_price; //购物车支付商品总金额

    /**
     * 用户实际使用金额
     */
    private double user_amount;
    /**
     * 用户补充金额
     */

    private double supplement_price;

    private double total_discount_price;
    private double express_price;
    /**
     * Held as a double although it counts items; it is parcelled with writeDouble and readDouble,
     * so a type change must update both.
     */
    private double total_basket_num;
    private int created;
    private int remain_time;
    /**
     * 订单是否支付
     */
    private boolean pay_status;

    /**
     * Keeps the defaults orderType 1 and orderPayFrom PAY_FROM_ORDER; every other field starts at
     * null, 0 or false.
     */
    public PscOrderRes() {
    }

    public String getMain_order_detail_id() {
        return main_order_detail_id;
    }

    public void setMain_order_detail_id(String main_order_detail_id) {
        this.main_order_detail_id = main_order_detail_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public double getTotal_real_price() {
        return total_real_price;
    }

    public void setTotal_real_price(double total_real_price) {
        this.total_real_price = total_real_price;
    }

    public double getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(double total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public double getExpress_price() {
        return express_price;
    }

    public void setExpress_price(double express_price) {
        this.express_price = express_price;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public PscPayFromType getOrderPayFrom() {
        return orderPayFrom;
    }

    public void setOrderPayFrom(PscPayFromType orderPayFrom) {
        this.orderPayFrom = orderPayFrom;
    }

    public double getTotal_basket_price() {
        return total_basket_price;
    }

    public void setTotal_basket_price(double total_basket_price) {
        this.total_basket_price = total_basket_price;
    }

    public double getTotal_basket_num() {
        return total_basket_num;
    }

    public void setTotal_basket_num(double total_basket_num) {
        this.total_basket_num = total_basket_num;
    }

    public double getUser_amount() {
        return user_amount;
    }

    public void setUser_amount(double user_amount) {
        this.user_amount = user_amount;
    }

    public double getSupplement_price() {
        return supplement_price;
    }

    public void setSupplement_price(double supplement_price) {
        this.supplement_price = supplement_price;
    }

    public boolean isPay_status() {
        return pay_status;
    }

    public void setPay_status(boolean pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a Parcel has no field names, so
     * a mismatch in order or type would shift every later value.
     */
    protected PscOrderRes(Parcel in) {
        main_order_detail_id = in.readString();
        order_sn = in.readString();
        total_real_price = in.readDouble();
        // express_price comes right after total_real_price here, following writeToParcel rather
        // than the declared field order.
        express_price = in.readDouble();
        total_basket_price = in.readDouble();
        total_discount_price = in.readDouble();
        total_basket_num = in.readDouble();
        created = in.readInt();
        remain_time = in.readInt();
        user_amount = in.readDouble();
        supplement_price = in.readDouble();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        pay_status = in.readByte() != 0;
        orderType = in.readInt();
        int tmpOrderPayFrom = in.readInt();
        // -1 restores null; any other value indexes values(), so if orderPayFrom was the second
        // constant, 1 was written and values()[1] returns it. This requires the PscPayFromType
        // constant order to match between writing and reading.
        this.orderPayFrom = tmpOrderPayFrom == -1 ? null : PscPayFromType.values()[tmpOrderPayFrom];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.main_order_detail_id);
        dest.writeString(this.order_sn);
        dest.writeDouble(this.total_real_price);
        dest.writeDouble(this.express_price);
        dest.writeDouble(this.total_basket_price);
        dest.writeDouble(this.total_discount_price);
        dest.writeDouble(this.total_basket_num);
        dest.writeInt(this.created);
        dest.writeInt(this.remain_time);
        dest.writeDouble(this.user_amount);
        dest.writeDouble(this.supplement_price);
        // Written as 1 for true and 0 for false.
        dest.writeByte(this.pay_status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderType);
        // Stores the enum as its ordinal, or -1 when it is null.
        dest.writeInt(this.orderPayFrom == null ? -1 : this.orderPayFrom.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<PscOrderRes> CREATOR = new Creator<PscOrderRes>() {
        @Override
        public PscOrderRes createFromParcel(Parcel source) {
            return new PscOrderRes(source);
        }

        @Override
        public PscOrderRes[] newArray(int size) {
            return new PscOrderRes[size];
        }
    };
}
