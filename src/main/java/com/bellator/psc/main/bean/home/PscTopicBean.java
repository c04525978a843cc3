/*
 * Home topic zone that can be parcelled between Android components. Its product list is one
 * comma-separated string rather than a list, so "12,15" names two products, and callers must split
 * it themselves.
 */
package com.bellator.psc.main.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页专区：图片、名称，goods 是逗号分隔的商品 id。
 */
public class PscTopicBean implements Parcelable {

    private String name;
    private String url;
    private String goods;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getGoods() {
        return goods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.goods);
    }

    public PscTopicBean() {
    }

    protected PscTopicBean(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.goods = in.readString();
    }

    public static final Parcelable.Creator<PscTopicBean> CREATOR = new Parcelable.Creator<PscTopicBean>() {
        @Override
        public PscTopicBean createFromParcel(Parcel source) {
            return new PscTopicBean(source);
        }

        @Override
        public PscTopicBean[] newArray(int size) {
            return new PscTopicBean[size];
        }
    };
}
