/*
 * Mutable presale product record that can cross Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order and with
 * matching types: nine strings, six doubles, one int, then the nested visitor. CREATOR rebuilds
 * instances through the protected Parcel constructor. Most fields have both a getter and a setter,
 * but start_time has only a setter, and send_time and order_people have only getters.
 */
package com.bellator.psc.main.bean.presale;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个预售商品（预售活动）。时间字段是秒级时间戳字符串；order_num 已订份数，low_num 预售限量，
 * pay_percent 预付比例；buy_num 是本地选的购买份数；visitor 是另行请求得到的浏览者信息。
 */
public class PscPreSaleBean implements Parcelable {

    private String id;
    private String product_id;
    private String product_sku_id;
    private String name;
    private String cover;
    private String sku_name;
    private String start_time;
    private String end_time;
    private String send_time;
    private double market_price;
    private double presale_price;
    private double order_num;
    private double low_num;
    private double pay_percent;
    /**
     * buy_num is a double like the other counts, so a whole number such as 2 is stored and read
     * back as 2.0.
     */
    private double buy_num;
    private int order_people;
    /**
     * A nested Parcelable that stays null until setVisitor is called. writeParcelable and
     * readParcelable carry a null through unchanged.
     */
    private PscOrderPreVisitor visitor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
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

    public String getSend_time() {
        return send_time;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getPresale_price() {
        return presale_price;
    }

    public void setPresale_price(double presale_price) {
        this.presale_price = presale_price;
    }

    public double getOrder_num() {
        return order_num;
    }

    public void setOrder_num(double order_num) {
        this.order_num = order_num;
    }

    public double getLow_num() {
        return low_num;
    }

    public void setLow_num(double low_num) {
        this.low_num = low_num;
    }

    public double getPay_percent() {
        return pay_percent;
    }

    public void setPay_percent(double pay_percent) {
        this.pay_percent = pay_percent;
    }

    public double getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(double buy_num) {
        this.buy_num = buy_num;
    }

    public int getOrder_people() {
        return order_people;
    }

    public PscOrderPreVisitor getVisitor() {
        return visitor;
    }

    public void setVisitor(PscOrderPreVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout. Any new field must be written and read at
        // the same position in the constructor below, or every later read picks up shifted values.
        dest.writeString(this.id);
        dest.writeString(this.product_id);
        dest.writeString(this.product_sku_id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.sku_name);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.send_time);
        // The doubles start after the nine strings, and the reader must switch from readString to
        // readDouble at the same point.
        dest.writeDouble(this.market_price);
        dest.writeDouble(this.presale_price);
        dest.writeDouble(this.order_num);
        dest.writeDouble(this.low_num);
        dest.writeDouble(this.pay_percent);
        dest.writeDouble(this.buy_num);
        // order_people is the only int, placed between the doubles and the visitor.
        dest.writeInt(this.order_people);
        // The flags are passed on so the nested object is written in the same context as this one.
        dest.writeParcelable(this.visitor, flags);
    }

    /**
     * A public no-argument constructor, so an empty instance can be created and then filled
     * through setters.
     */
    public PscPreSaleBean() {
    }

    /**
     * Parcel stores no field names, so only the reading order matches each value to its field.
     * This sequence mirrors writeToParcel exactly.
     */
    protected PscPreSaleBean(Parcel in) {
        this.id = in.readString();
        this.product_id = in.readString();
        this.product_sku_id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.sku_name = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.send_time = in.readString();
        this.market_price = in.readDouble();
        this.presale_price = in.readDouble();
        this.order_num = in.readDouble();
        this.low_num = in.readDouble();
        this.pay_percent = in.readDouble();
        this.buy_num = in.readDouble();
        this.order_people = in.readInt();
        // The class loader of PscOrderPreVisitor is passed so readParcelable can find that type's
        // CREATOR.
        this.visitor = in.readParcelable(PscOrderPreVisitor.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract. Android looks up this static field by name to recreate
     * instances.
     */
    public static final Parcelable.Creator<PscPreSaleBean> CREATOR = new Parcelable.Creator<PscPreSaleBean>() {
        @Override
        public PscPreSaleBean createFromParcel(Parcel source) {
            return new PscPreSaleBean(source);
        }

        @Override
        public PscPreSaleBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new PscPreSaleBean[size];
        }
    };
}
