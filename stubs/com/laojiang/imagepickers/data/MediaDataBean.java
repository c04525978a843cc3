/*
 * Stand-in for laojiang ImagePicker's com.laojiang.imagepickers.data.MediaDataBean (the library
 * is not served): one chosen item, its local path and its type (0 picture, 1 video). Parcelable,
 * as it comes back in the result Intent's "ImageBeans" list.
 */
package com.laojiang.imagepickers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataBean implements Parcelable {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private final String mediaPath;
    private final int type;

    public MediaDataBean(String mediaPath, int type) {
        this.mediaPath = mediaPath;
        this.type = type;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaPath);
        dest.writeInt(type);
    }

    public static final Creator<MediaDataBean> CREATOR = new Creator<MediaDataBean>() {
        @Override
        public MediaDataBean createFromParcel(Parcel in) {
            return new MediaDataBean(in.readString(), in.readInt());
        }

        @Override
        public MediaDataBean[] newArray(int size) {
            return new MediaDataBean[size];
        }
    };
}
