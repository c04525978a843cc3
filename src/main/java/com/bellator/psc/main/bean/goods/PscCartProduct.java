/*
 * Pairs an int id with a PscProduct and makes the pair Parcelable. writeToParcel writes the id and
 * then the product, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. There is no no-argument constructor, so a new instance needs both values or a
 * parcel.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.bean.PscBaseBean;

public class PscCartProduct extends PscBaseBean implements Parcelable {
    private int id;
    PscProduct productBean;

    public PscCartProduct(int id, PscProduct productBean) {
        this.id = id;
        this.productBean = productBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PscProduct getProductBean() {
        return productBean;
    }

    public void setProductBean(PscProduct productBean) {
        this.productBean = productBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // The product is written with writeParcelable, so PscProduct must itself be Parcelable and
        // is read back with its class loader; a null product comes back as null.
        dest.writeParcelable(this.productBean, flags);
    }

    protected PscCartProduct(Parcel in) {
        this.id = in.readInt();
        this.productBean = in.readParcelable(PscProduct.class.getClassLoader());
    }

    public static final Creator<PscCartProduct> CREATOR = new Creator<PscCartProduct>() {
        @Override
        public PscCartProduct createFromParcel(Parcel source) {
            return new PscCartProduct(source);
        }

        @Override
        public PscCartProduct[] newArray(int size) {
            return new PscCartProduct[size];
        }
    };
}
