/*
 * Bundles a presale bean with the chosen products so both can travel together between Android
 * components as one Parcelable.
 */
package com.bellator.psc.main.bean.presale;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.bean.goods.PscProduct;

import java.util.List;

/**
 * Title: PscOrderPreSaleCreateBean
 * <p>
 * Description:传递后加入商品信息的实体类
 */

public class PscOrderPreSaleCreateBean implements Parcelable {

    private PscPreSaleBean preSaleBean; // 传递的 PscPreSaleBean
    private List<PscProduct> productList;

    public PscPreSaleBean getPreSaleBean() {
        return preSaleBean;
    }

    public void setPreSaleBean(PscPreSaleBean preSaleBean) {
        this.preSaleBean = preSaleBean;
    }

    public List<PscProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<PscProduct> productList) {
        this.productList = productList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the bean, then the list, and it must match the read order in the Parcel
        // constructor; a swap would misread the stream.
        dest.writeParcelable(this.preSaleBean, flags);
        // writeTypedList writes a marker for a null list, so a null productList comes back as null
        // rather than as an empty list.
        dest.writeTypedList(this.productList);
    }

    public PscOrderPreSaleCreateBean() {
    }

    protected PscOrderPreSaleCreateBean(Parcel in) {
        // Uses PscPreSaleBean's class loader so that readParcelable can resolve that class when
        // unparcelling.
        this.preSaleBean = in.readParcelable(PscPreSaleBean.class.getClassLoader());
        this.productList = in.createTypedArrayList(PscProduct.CREATOR);
    }

    public static final Creator<PscOrderPreSaleCreateBean> CREATOR = new Creator<PscOrderPreSaleCreateBean>() {
        @Override
        public PscOrderPreSaleCreateBean createFromParcel(Parcel source) {
            return new PscOrderPreSaleCreateBean(source);
        }

        @Override
        public PscOrderPreSaleCreateBean[] newArray(int size) {
            return new PscOrderPreSaleCreateBean[size];
        }
    };
}
