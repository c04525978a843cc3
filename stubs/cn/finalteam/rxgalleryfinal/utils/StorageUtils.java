/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.utils.StorageUtils (the library is
 * not served).
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's external cache folder when storage is there, otherwise its internal one. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null || !(dir.exists() || dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
