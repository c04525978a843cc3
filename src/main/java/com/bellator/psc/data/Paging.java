/*
 * Paging state, meaning the current page number and whether another page follows. It is Parcelable
 * so it can pass between Android components.
 */
package com.bellator.psc.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分页信息：page 是本次返回的页码，nextPage 表示是否还有下一页。
 */
public class Paging implements Parcelable {

    private int page;
    private boolean nextPage;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    public Paging() {
    }

    /**
     * Fields must be read in the same order writeToParcel wrote them: the int first, then the
     * byte.
     */
    protected Paging(Parcel in) {
        page = in.readInt();
        // A Parcel here carries the boolean as a byte: 1 for true, 0 for false, and any non-zero
        // value reads back as true.
        nextPage = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeByte((byte) (nextPage ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors or other special objects are inside.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, so it must keep this name
     * and stay public static final.
     */
    public static final Creator<Paging> CREATOR = new Creator<Paging>() {
        @Override
        public Paging createFromParcel(Parcel in) {
            return new Paging(in);
        }

        @Override
        public Paging[] newArray(int size) {
            return new Paging[size];
        }
    };
}
