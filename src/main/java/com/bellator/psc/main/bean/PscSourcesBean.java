/*
 * Describes one media source entry with an id, URL, local path, type and parent and child
 * positions, plus a flag for the add-button tile. It moves through a Parcel. writeToParcel writes
 * the fields in declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.bellator.psc.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PscSourcesBean implements Parcelable {
    private int source_id;
    private String url;
    private int sourceType;
    private boolean isMode;//是否为添加按钮图标
    private int parentPostion;
    private int childPostion;

    private String path;


    /**
     * Leaves every field at its default: 0 for ints, false for the flag and null for strings.
     */
    public PscSourcesBean() {

    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    public boolean isMode() {
        return isMode;
    }

    public void setMode(boolean mode) {
        isMode = mode;
    }

    public int getParentPostion() {
        return parentPostion;
    }

    public void setParentPostion(int parentPostion) {
        this.parentPostion = parentPostion;
    }

    public int getChildPostion() {
        return childPostion;
    }

    public void setChildPostion(int childPostion) {
        this.childPostion = childPostion;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override

    public int describeContents() {

        return 0;

    }



    @Override

    public void writeToParcel(Parcel dest, int flags) {

        // The field order here is the contract with the Parcel constructor below, so adding a
        // field means adding it at the same place in both.
        dest.writeInt(this.source_id);

        dest.writeString(this.url);

        dest.writeInt(this.sourceType);

        // Parcel has no boolean write here, so the flag goes out as a single byte, 1 or 0.
        dest.writeByte(this.isMode ? (byte) 1 : (byte) 0);

        dest.writeInt(this.parentPostion);

        dest.writeInt(this.childPostion);

        dest.writeString(this.path);

    }



    protected PscSourcesBean(Parcel in) {

        this.source_id = in.readInt();

        this.url = in.readString();

        this.sourceType = in.readInt();

        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.isMode = in.readByte() != 0;

        this.parentPostion = in.readInt();

        this.childPostion = in.readInt();

        // The path is the last value in the parcel, matching the final writeString.
        this.path = in.readString();
    }

    /**
     * The Creator that Parcel uses to rebuild entries and arrays of them.
     */
    public static final Parcelable.Creator<PscSourcesBean> CREATOR = new Parcelable.Creator<PscSourcesBean>() {

        @Override

        public PscSourcesBean createFromParcel(Parcel source) {

            return new PscSourcesBean(source);

        }



        @Override

        public PscSourcesBean[] newArray(int size) {

            return new PscSourcesBean[size];

        }

    };

}
