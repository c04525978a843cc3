/*
 * Holds one cart group for one delivery slot and warehouse, with the products that belong to it.
 * It can be passed through a Parcel. writeToParcel writes the slot, the depot and the product list
 * in that order, and the Parcel constructor reads them back in the same order.
 */
package com.bellator.psc.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.bean.goods.PscDeliveryTime;
import com.bellator.psc.main.bean.goods.PscDepot;
import com.bellator.psc.main.bean.goods.PscProduct;

import java.util.List;

/**
 * 购物车 => 按配送  分类=> 属于那个分仓 分库
 */
public class PscCartBean extends PscBaseBean implements Parcelable {
    PscDeliveryTime pscDeliveryTime; //配送时间
    PscDepot pscDepot; //那个分仓
    /**
     * The product list that PscSubOrderAdapter reads to choose between its single and multi
     * layouts.
     */
    private List<PscProduct> pList;

    public PscDeliveryTime getPscDeliveryTime() {
        return pscDeliveryTime;
    }

    public void setPscDeliveryTime(PscDeliveryTime pscDeliveryTime) {
        this.pscDeliveryTime = pscDeliveryTime;
    }

    public PscDepot getPscDepot() {
        return pscDepot;
    }

    public void setPscDepot(PscDepot pscDepot) {
        this.pscDepot = pscDepot;
    }

    public List<PscProduct> getpList() {
        return pList;
    }

    public void setpList(List<PscProduct> pList) {
        this.pList = pList;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or fields get
        // read into the wrong slots.
        dest.writeParcelable(this.pscDeliveryTime, flags);
        dest.writeParcelable(this.pscDepot, flags);
        // A typed list write stores each product through its own writeToParcel; a null list is
        // recorded so that createTypedArrayList gives null back.
        dest.writeTypedList(this.pList);
    }

    public PscCartBean() {
    }

    protected PscCartBean(Parcel in) {
        this.pscDeliveryTime = in.readParcelable(PscDeliveryTime.class.getClassLoader());
        this.pscDepot = in.readParcelable(PscDepot.class.getClassLoader());
        // Rebuilds the list as an ArrayList, using PscProduct.CREATOR for each element.
        this.pList = in.createTypedArrayList(PscProduct.CREATOR);
    }

    /**
     * The Creator that Parcel uses to rebuild PscCartBean objects and arrays from a parcel.
     */
    public static final Creator<PscCartBean> CREATOR = new Creator<PscCartBean>() {
        @Override
        public PscCartBean createFromParcel(Parcel source) {
            return new PscCartBean(source);
        }

        @Override
        public PscCartBean[] newArray(int size) {
            return new PscCartBean[size];
        }
    };
}
