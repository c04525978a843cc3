/*
 * Flash-sale session record that is Parcelable and also carries the select flag inherited from
 * PscBaseBean. writeToParcel writes four ints and then that flag as one byte. The Parcel
 * constructor reads them in the same order and restores the flag through setSelect.
 */
package com.bellator.psc.main.bean.second;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.bean.PscBaseBean;

/**
 * 一个秒杀场次：开始 / 结束时间（秒级时间戳）和场次状态。select 是界面上是否选中此场次。
 */
public class PscSecondTitle extends PscBaseBean implements Parcelable {

    private int id;
    private int status;
    /**
     * The times are ints here, while PscActivityBean uses longs for the same kind of timestamp.
     */
    private int s_time;
    private int e_time;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getS_time() {
        return s_time;
    }

    public int getE_time() {
        return e_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeInt(this.s_time);
        dest.writeInt(this.e_time);
        // The flag is not a field of this class, so it is read through isSelect and written as
        // byte 1 or 0.
        dest.writeByte(isSelect() ? (byte) 1 : (byte) 0);
    }

    public PscSecondTitle() {
    }

    protected PscSecondTitle(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.s_time = in.readInt();
        this.e_time = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 written above.
        setSelect(in.readByte() != 0);
    }

    public static final Parcelable.Creator<PscSecondTitle> CREATOR = new Parcelable.Creator<PscSecondTitle>() {
        @Override
        public PscSecondTitle createFromParcel(Parcel source) {
            return new PscSecondTitle(source);
        }

        @Override
        public PscSecondTitle[] newArray(int size) {
            return new PscSecondTitle[size];
        }
    };
}
