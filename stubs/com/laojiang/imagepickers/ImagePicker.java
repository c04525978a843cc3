/*
 * Stand-in for laojiang ImagePicker's com.laojiang.imagepickers.ImagePicker and its Builder (the
 * library is not served). start(activity, requestCode, resultCode) opens the ImagePickerActivity
 * stand-in for result, which hands on to Android's own picker; the chosen items come back to the
 * caller's onActivityResult with the given result code and a ParcelableArrayList of
 * MediaDataBean under "ImageBeans"; a cancelled pick comes back as RESULT_CANCELED without data.
 */
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Intent;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

public class ImagePicker {
    static final String KEY_RESULT = "ImageBeans";
    static final String EXTRA_MAX_NUM = "maxNum";
    static final String EXTRA_VIDEO = "video";
    static final String EXTRA_RESULT_CODE = "resultCode";

    private final Builder mBuilder;

    private ImagePicker(Builder builder) {
        mBuilder = builder;
    }

    public void start(Activity activity, int requestCode, int resultCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                .putExtra(EXTRA_MAX_NUM, mBuilder.mMaxNum)
                .putExtra(EXTRA_VIDEO, mBuilder.mNeedVideo || mBuilder.mSelectVideo)
                .putExtra(EXTRA_RESULT_CODE, resultCode), requestCode);
    }

    public static class Builder {
        private int mMaxNum = 1;
        private boolean mNeedVideo;
        private boolean mSelectVideo;

        public Builder pickType(ImagePickType type) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            mMaxNum = maxNum;
            return this;
        }

        /** Android's picker offers its own sources; there is no camera cell of ours. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        /** Android's picker draws its own thumbnails. */
        public Builder displayer(GlideImagePickerDisplayer displayer) {
            return this;
        }

        /** Videos are offered besides pictures. */
        public Builder needVideo(boolean needVideo) {
            mNeedVideo = needVideo;
            return this;
        }

        /** Videos may be chosen. */
        public Builder selectVideo(boolean selectVideo) {
            mSelectVideo = selectVideo;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }
}
