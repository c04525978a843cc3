/*
 * Stand-in for PhotoPicker's me.iwf.photopicker.PhotoPicker (the library is not served).
 * start() opens the PhotoPickerActivity stand-in for result, which hands on to Android's own
 * picker; the chosen pictures come back to the caller's onActivityResult as RESULT_OK with the
 * local paths in the string list extra "SELECTED_PHOTOS", as the library's result does.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int mPhotoCount = 9;
        private boolean mShowGif;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPhotoCount = photoCount;
            return this;
        }

        /** Android's picker offers its own sources; there is no camera cell of ours. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mShowGif = showGif;
            return this;
        }

        /** Android's picker has its own preview. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                    .putExtra(EXTRA_MAX_COUNT, mPhotoCount)
                    .putExtra(EXTRA_SHOW_GIF, mShowGif), requestCode);
        }
    }
}
