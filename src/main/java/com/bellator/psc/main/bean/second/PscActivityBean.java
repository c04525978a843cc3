/*
 * Read-only flash-sale activity record that can be passed between Android components as a
 * Parcelable. writeToParcel writes its six fields in declaration order (two ints, two longs, two
 * ints), and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.bellator.psc.main.bean.second;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秒杀活动：开始 / 结束时间（秒级时间戳）、状态、限购数量 buy_limit 和限购方式 buy_limit_mode。
 */
public class PscActivityBean implements Parcelable {

    private int id;
    private int status;
    /**
     * The times are longs here, unlike the int times in PscSecondTitle, so they must be written
     * and read with writeLong and readLong.
     */
    private long s_time;
    private long e_time;
    private int buy_limit;
    private int buy_limit_mode;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getS_time() {
        return s_time;
    }

    public long getE_time() {
        return e_time;
    }

    public int getBuy_limit() {
        return buy_limit;
    }

    public int getBuy_limit_mode() {
        return buy_limit_mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here must match the Parcel constructor exactly. A mismatch shifts
        // every later read.
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeLong(this.s_time);
        dest.writeLong(this.e_time);
        dest.writeInt(this.buy_limit);
        dest.writeInt(this.buy_limit_mode);
    }

    /**
     * A public no-argument constructor that leaves every field at 0.
     */
    public PscActivityBean() {
    }

    protected PscActivityBean(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.s_time = in.readLong();
        this.e_time = in.readLong();
        this.buy_limit = in.readInt();
        this.buy_limit_mode = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances, and createFromParcel delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<PscActivityBean> CREATOR = new Parcelable.Creator<PscActivityBean>() {
        @Override
        public PscActivityBean createFromParcel(Parcel source) {
            return new PscActivityBean(source);
        }

        @Override
        public PscActivityBean[] newArray(int size) {
            return new PscActivityBean[size];
        }
    };
}
