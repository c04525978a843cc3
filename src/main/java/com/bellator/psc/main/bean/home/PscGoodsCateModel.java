/*
 * Home page category tab that can travel between Android components. It selects products either by
 * category id or by an explicit product id list. It is parcelled together with its nested
 * PscHomeGoods list and its local position.
 */
package com.bellator.psc.main.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.bean.PscBaseBean;

import java.util.List;

/**
 * 首页商品分类 tab。event 为 "cate" 时按 cate_id 取商品，为 "goods" 时按 goods 里的商品 id 取商品。
 * position 是该 tab 在页面中的位置（本地设置）。
 */
public class PscGoodsCateModel extends PscBaseBean implements Parcelable {

    private String name;
    private String event;
    private String cate_id;
    private List<PscHomeGoods> goods;
    private int position;

    public String getName() {
        return name;
    }

    public String getEvent() {
        return event;
    }

    public String getCate_id() {
        return cate_id;
    }

    public List<PscHomeGoods> getGoods() {
        return goods;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.event);
        dest.writeString(this.cate_id);
        // writeTypedList writes a count followed by each item, or -1 for a null list.
        // createTypedArrayList in the Parcel constructor reverses this through
        // PscHomeGoods.CREATOR and returns null for null.
        dest.writeTypedList(this.goods);
        dest.writeInt(this.position);
    }

    public PscGoodsCateModel() {
    }

    protected PscGoodsCateModel(Parcel in) {
        this.name = in.readString();
        this.event = in.readString();
        this.cate_id = in.readString();
        this.goods = in.createTypedArrayList(PscHomeGoods.CREATOR);
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<PscGoodsCateModel> CREATOR = new Parcelable.Creator<PscGoodsCateModel>() {
        @Override
        public PscGoodsCateModel createFromParcel(Parcel source) {
            return new PscGoodsCateModel(source);
        }

        @Override
        public PscGoodsCateModel[] newArray(int size) {
            return new PscGoodsCateModel[size];
        }
    };
}
