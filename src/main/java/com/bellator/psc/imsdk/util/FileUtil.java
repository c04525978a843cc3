/*
 * Resolves and writes files in the app's cache directory. getCacheDir is the single place that
 * picks the directory, so returned paths, written bitmaps and copies of content URIs all end up in
 * the same folder. Failures become null returns rather than exceptions, and streams are closed
 * quietly through close.
 */
package com.bellator.psc.imsdk.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bellator.psc.OrderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具：聊天图片、头像等存放在应用的缓存目录里。
 */
public class FileUtil {

    /**
     * 缓存目录（应用的 cacheDir；没有 Application 时用系统临时目录）
     */
    private static File getCacheDir() {
        // Falls back to the JVM temp directory when OrderApplication.getContext returns null.
        Context context = OrderApplication.getContext();
        File dir = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 缓存目录下文件名为 fileName 的文件路径（文件不一定存在）
     */
    public static String getCacheFilePath(String fileName) {
        // A null fileName makes the File constructor throw NullPointerException.
        return new File(getCacheDir(), fileName).getAbsolutePath();
    }

    /**
     * 把 bitmap 存成缓存目录下的 PNG 文件，返回路径；失败返回 null
     */
    public static String createFile(Bitmap bitmap, String fileName) {
        File file = createFileReturnFile(bitmap, fileName);
        // A null from createFileReturnFile is passed through as null.
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 同 createFile，返回文件本身
     */
    public static File createFileReturnFile(Bitmap bitmap, String fileName) {
        if (bitmap == null || fileName == null) {
            return null;
        }
        // An existing file with the same name is truncated and overwritten.
        File file = new File(getCacheDir(), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on both success and failure, so the stream is closed before the caller uses the
            // file.
            close(out);
        }
    }

    /**
     * uri 对应的本地文件路径：file:// 直接取路径；content:// 先查媒体库的路径，查不到就复制到缓存目录
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI with no scheme is also treated as a plain path.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Queries only the DATA column; a provider without it may throw or return nothing, and
            // either case falls through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // The column value is used only if a file exists at that path.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // 没有 DATA 列时按内容复制
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Each call writes a fresh copy whose name is built from the current time in
            // milliseconds.
            File file = new File(getCacheDir(), "content_" + System.currentTimeMillis());
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns no more bytes.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Swallows close failures so that a cleanup error never replaces the method's result.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
