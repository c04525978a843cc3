/*
 * Generic response wrapper pairing a Paging record with a payload of type T; Gson fills the
 * payload from either a "data" or a "list" key. For Parcelable, the paging object is written first
 * and then a class name string. The parcel constructor reads them back in that same order, using
 * the class name to pick the class loader for the payload.
 */
package com.bellator.psc.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataPaging<T> implements Parcelable {

    private Paging paging;

    @SerializedName(value = "data", alternate = "list")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public DataPaging() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.paging, 0);
        // A null payload is written as an empty name, so the reader still finds a string in this
        // slot.
        dest.writeString(data == null?"":data.getClass().getName());
    }

    protected DataPaging(Parcel in) {
        this.paging = in.readParcelable(Paging.class.getClassLoader());
        String className = in.readString();
        try {
            this.data = in.readParcelable(Class.forName(className).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<DataPaging> CREATOR = new Creator<DataPaging>() {
        @Override
        public DataPaging createFromParcel(Parcel source) {
            return new DataPaging(source);
        }

        @Override
        public DataPaging[] newArray(int size) {
            return new DataPaging[size];
        }
    };
}
