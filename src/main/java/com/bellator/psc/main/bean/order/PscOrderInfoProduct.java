/*
 * Order detail line item that can be passed between Android components. Every value, including
 * price, quantities and flags, is a string. writeToParcel writes all eleven in declaration order,
 * and the protected constructor reads them back in that order, with CREATOR handing that
 * constructor to the framework.
 */
package com.bellator.psc.main.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情里的一件商品。数量、单价等都是字符串，用前需转换；
 * is_stockout / is_refund 为 "1" 表示缺货 / 已退款，sort_num 是实际发货量，diff_price 是差价。
 */
public class PscOrderInfoProduct implements Parcelable {

    private String product_id;
    private String product_sku_id;
    private String name;
    private String cover;
    private String attr_value;
    private String price;
    private String num;
    /**
     * May differ from num. Both are strings, so compare them only after numeric conversion,
     * because as text "2" sorts after "10".
     */
    private String sort_num;
    private String diff_price;
    private String is_stockout;
    private String is_refund;

    public String getProduct_id() {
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

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getSort_num() {
        return sort_num;
    }

    public String getDiff_price() {
        return diff_price;
    }

    public String getIs_stockout() {
        return is_stockout;
    }

    public String getIs_refund() {
        return is_refund;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.product_id);
        dest.writeString(this.product_sku_id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.attr_value);
        dest.writeString(this.price);
        dest.writeString(this.num);
        dest.writeString(this.sort_num);
        dest.writeString(this.diff_price);
        dest.writeString(this.is_stockout);
        dest.writeString(this.is_refund);
    }

    /**
     * Creates an empty instance with every field null.
     */
    public PscOrderInfoProduct() {
    }

    protected PscOrderInfoProduct(Parcel in) {
        this.product_id = in.readString();
        this.product_sku_id = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.attr_value = in.readString();
        this.price = in.readString();
        this.num = in.readString();
        this.sort_num = in.readString();
        this.diff_price = in.readString();
        this.is_stockout = in.readString();
        this.is_refund = in.readString();
    }

    public static final Parcelable.Creator<PscOrderInfoProduct> CREATOR = new Parcelable.Creator<PscOrderInfoProduct>() {
        @Override
        public PscOrderInfoProduct createFromParcel(Parcel source) {
            return new PscOrderInfoProduct(source);
        }

        @Override
        public PscOrderInfoProduct[] newArray(int size) {
            return new PscOrderInfoProduct[size];
        }
    };
}
