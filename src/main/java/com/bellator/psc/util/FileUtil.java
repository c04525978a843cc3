/*
 * Builds file Uris and timestamped names, checks whether paths exist, and reads extensions from
 * paths.
 */
package com.bellator.psc.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.bellator.psc.main.common.PscAppConfig;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Android 7.0 起经 FileProvider（PscAppConfig.PROVIDER_AUTHORITIES）给出 content:// Uri，之前用 file:// Uri。
     */
    public static Uri getUriCompatN(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider that the app declares; for a file outside
            // that provider's configured paths, getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, PscAppConfig.PROVIDER_AUTHORITIES, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 以当前毫秒时间命名，如 getFileNameBySuffix("Pic_", ".png") 得 "Pic_1560787200000.png"。
     */
    public static String getFileNameBySuffix(String prefix, String suffix) {
        return prefix + System.currentTimeMillis() + suffix;
    }

    public static boolean checkFilePathExists(String path) {
        // A null path counts as missing instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * 扩展名（不含点），如 "a/b.jpg" 得 "jpg"；没有扩展名返回 ""。
     */
    public static String getFileFormat(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only the last name segment is searched, so "dir.v2/file" and "a/b." both give "".
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1);
    }
}
