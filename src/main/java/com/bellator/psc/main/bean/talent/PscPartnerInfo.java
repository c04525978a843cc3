/*
 * Holds a set of summary values and a nested FansBean with two integer counts, level1 and level2.
 * The today value is a double, while today_order and the month fields are strings. Both the outer
 * class and FansBean implement Parcelable, and the outer writeToParcel hands fans to FansBean's
 * own marshalling through writeParcelable. The Parcel layout follows a fixed order that differs
 * from the field declaration order, so the writer and the Parcel constructor must be edited
 * together.
 */
package com.bellator.psc.main.bean.talent;

import android.os.Parcel;
import android.os.Parcelable;

public class PscPartnerInfo implements Parcelable {
    /**
     * Declared first but written and read last; the Parcel order, not this declaration order, is
     * what counts.
     */
    private FansBean fans;
    /**
     * The only numeric summary value. The remaining period and order values are kept as strings.
     */
    private double today;
    private String today_order;
    private String this_month;
    private String this_month_order;
    private String last_month;

    public double getToday() {
        return today;
    }

    public void setToday(double today) {
        this.today = today;
    }

    public String getToday_order() {
        return today_order;
    }

    public void setToday_order(String today_order) {
        this.today_order = today_order;
    }

    public String getThis_month() {
        return this_month;
    }

    public void setThis_month(String this_month) {
        this.this_month = this_month;
    }

    public String getThis_month_order() {
        return this_month_order;
    }

    public void setThis_month_order(String this_month_order) {
        this.this_month_order = this_month_order;
    }

    public String getLast_month() {
        return last_month;
    }

    public void setLast_month(String last_month) {
        this.last_month = last_month;
    }

    public FansBean getFans() {
        return fans;
    }

    public void setFans(FansBean fans) {
        this.fans = fans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is today, today_order, this_month, this_month_order, last_month, then fans.
        // Reading in any other order would misassign values or misread the double's bytes as
        // string data.
        dest.writeDouble(this.today);
        dest.writeString(this.today_order);
        dest.writeString(this.this_month);
        dest.writeString(this.this_month_order);
        dest.writeString(this.last_month);
        // A null fans is written as a null marker, so the reader gets null back rather than an
        // empty FansBean.
        dest.writeParcelable(this.fans, flags);
    }

    public PscPartnerInfo() {
    }

    protected PscPartnerInfo(Parcel in) {
        this.today = in.readDouble();
        this.today_order = in.readString();
        this.this_month = in.readString();
        this.this_month_order = in.readString();
        this.last_month = in.readString();
        // FansBean's class loader resolves the nested class name that writeParcelable recorded.
        this.fans = in.readParcelable(FansBean.class.getClassLoader());
    }

    public static final Creator<PscPartnerInfo> CREATOR = new Creator<PscPartnerInfo>() {
        @Override
        public PscPartnerInfo createFromParcel(Parcel source) {
            return new PscPartnerInfo(source);
        }

        @Override
        public PscPartnerInfo[] newArray(int size) {
            return new PscPartnerInfo[size];
        }
    };

    /**
     * Static nested type, so it needs no outer instance. It has its own CREATOR, which
     * writeParcelable and readParcelable depend on.
     */
    public static class FansBean implements Parcelable {

        private int level1;
        private int level2;

        public int getLevel1() {
            return level1;
        }

        public void setLevel1(int level1) {
            this.level1 = level1;
        }

        public int getLevel2() {
            return level2;
        }

        public void setLevel2(int level2) {
            this.level2 = level2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // level1 is written before level2, matching the read order in the FansBean Parcel
            // constructor.
            dest.writeInt(this.level1);
            dest.writeInt(this.level2);
        }

        public FansBean() {
        }

        protected FansBean(Parcel in) {
            this.level1 = in.readInt();
            this.level2 = in.readInt();
        }

        public static final Creator<FansBean> CREATOR = new Creator<FansBean>() {
            @Override
            public FansBean createFromParcel(Parcel source) {
                return new FansBean(source);
            }

            @Override
            public FansBean[] newArray(int size) {
                return new FansBean[size];
            }
        };
    }
}
