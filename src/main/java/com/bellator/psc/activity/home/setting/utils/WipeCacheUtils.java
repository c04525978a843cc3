/*
 * Empties the app's internal and external cache directories in place. It recurses through
 * subdirectories but keeps each cache root itself.
 */
package com.bellator.psc.activity.home.setting.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除应用缓存目录
 */
public class WipeCacheUtils {

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清除外部缓存 /sdcard/Android/data/包名/cache（存储已挂载时）
     */
    public static void cleanExternalCache(Context context) {
        // The external cache is only touched while storage reports mounted. deleteContents also
        // returns early if the directory is null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的文件和子目录，目录本身保留
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be read, so that case ends quietly
        // instead of throwing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subdirectory is emptied before its own delete, because File.delete fails on a
                // non-empty directory. The boolean results of delete are ignored, so a file that
                // will not delete is silently left behind.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
