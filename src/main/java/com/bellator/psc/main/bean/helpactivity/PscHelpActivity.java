/*
 * Carries two integers, an id and a help count, between Android components by implementing
 * Parcelable: writeToParcel writes id then help_num, and the Parcel constructor reads them back in
 * that same order, which CREATOR calls when the platform rebuilds the object.
 */
package com.bellator.psc.main.bean.helpactivity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description : PSC助力商品活动
 */

public class PscHelpActivity implements Parcelable {
    private int id;
    private int help_num;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHelp_num() {
        return help_num;
    }

    public void setHelp_num(int help_num) {
        this.help_num = help_num;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping only
        // one side would silently exchange id and help_num on the receiving end.
        dest.writeInt(this.id);
        dest.writeInt(this.help_num);

    }

    public PscHelpActivity() {
    }

    protected PscHelpActivity(Parcel in) {
        this.id = in.readInt();
        this.help_num = in.readInt();

    }

    public static final Creator<PscHelpActivity> CREATOR = new Creator<PscHelpActivity>() {
        @Override
        public PscHelpActivity createFromParcel(Parcel source) {
            return new PscHelpActivity(source);
        }

        @Override
        public PscHelpActivity[] newArray(int size) {
            return new PscHelpActivity[size];
        }
    };
}
