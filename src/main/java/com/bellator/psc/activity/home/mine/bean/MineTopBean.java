/*
 * Holds two scores and a sort value and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.bellator.psc.activity.home.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MineTopBean implements Parcelable {

    double allScore;
    double curScore;
    int sort;


    public double getAllScore() {
        return allScore;
    }

    public void setAllScore(double allScore) {
        this.allScore = allScore;
    }

    public double getCurScore() {
        return curScore;
    }

    public void setCurScore(double curScore) {
        this.curScore = curScore;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here, allScore then curScore then sort, must match the reads in the
        // Parcel constructor. Changing either side alone would scramble the values.
        dest.writeDouble(this.allScore);
        dest.writeDouble(this.curScore);
        dest.writeInt(this.sort);
    }

    public MineTopBean() {
    }

    protected MineTopBean(Parcel in) {
        this.allScore = in.readDouble();
        this.curScore = in.readDouble();
        this.sort = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<MineTopBean> CREATOR = new Parcelable.Creator<MineTopBean>() {
        @Override
        public MineTopBean createFromParcel(Parcel source) {
            return new MineTopBean(source);
        }

        @Override
        public MineTopBean[] newArray(int size) {
            return new MineTopBean[size];
        }
    };
}
