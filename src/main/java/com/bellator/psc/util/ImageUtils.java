/*
 * Writes bitmaps to files and makes thumbnails from video frames with MediaMetadataRetriever. The
 * synchronous createVideoThumbnail grabs and scales the frame. The callback overload runs it on
 * the shared pool and posts the result to the main thread. saveVideoThumbnail passes its result to
 * saveImageToSD with no context, so the media scanner is not notified. getRealFilePath resolves
 * file and content Uris to a path through the media store's data column.
 */
package com.bellator.psc.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bellator.psc.activity.home.VideoThumbnail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 图片保存与视频缩略图
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * 保存图片到 filePath（.png 结尾存 PNG，否则 JPEG），并通知媒体库扫描。
     */
    public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality) throws IOException {
        if (bitmap == null) {
            throw new IOException("bitmap is null");
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // The extension check ignores case, so "A.PNG" is saved as PNG; PNG is lossless and
        // ignores quality.
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // An existing file at this path is overwritten.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
            out.flush();
        } finally {
            out.close();
        }
        // With a null context, as saveVideoThumbnail passes, the file is written but the media
        // scanner is not told about it.
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * 取视频（本地路径或 http 地址）的一帧作缩略图；kind 为 MediaStore.Images.Thumbnails.MINI_KIND（最长边 512）
     * 或 MICRO_KIND（96x96）。失败返回 null。耗时操作，不要在主线程调用。
     */
    public static Bitmap createVideoThumbnail(String path, int kind) {
        if (path == null || path.length() == 0) {
            return null;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                // Network sources use the overload that takes headers; the empty map adds no
                // headers.
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            // A negative time lets the retriever return any frame it considers representative, not
            // a frame at a fixed position.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (Exception e) {
            LogUtil.e(TAG, "createVideoThumbnail failed: " + e);
        } finally {
            try {
                // release runs after a failure too, so the retriever is freed on every path.
                retriever.release();
            } catch (Exception e) {
                // ignore
            }
        }
        if (bitmap == null) {
            return null;
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // extractThumbnail center-crops to 96x96, and OPTIONS_RECYCLE_INPUT lets it recycle
            // the full frame.
            return ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        // Every kind other than MICRO_KIND is scaled so the longer side is 512, e.g. 1920x1080
        // becomes 512x288; smaller frames are returned unchanged.
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (max > 512) {
            float scale = 512f / max;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(scale * bitmap.getWidth()), Math.round(scale * bitmap.getHeight()), true);
        }
        return bitmap;
    }

    /**
     * 后台生成缩略图，在主线程回调（失败时回调 null）。
     */
    public static void createVideoThumbnail(Context context, final String path, final int kind, final VideoThumbnail callback) {
        // The handler is bound to the main looper in advance, so the callback runs on the main
        // thread whichever thread calls this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = createVideoThumbnail(path, kind);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // On failure the callback receives null.
                            callback.getVideoThumbnail(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * 生成视频缩略图并以 JPEG 存到 thumbPath，失败时不生成文件。
     */
    public static void saveVideoThumbnail(String thumbPath, String videoPath, int quality) {
        Bitmap bitmap = createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return;
        }
        try {
            // The format follows thumbPath's extension as in saveImageToSD: PNG for ".png",
            // otherwise JPEG.
            saveImageToSD(null, thumbPath, bitmap, quality);
        } catch (IOException e) {
            LogUtil.e(TAG, "saveVideoThumbnail failed: " + e);
        }
    }

    /**
     * Uri 转文件路径：file:// 直接取路径，content:// 查媒体库的 _data 列；取不到返回 null。
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // If the provider has no _data column the index is -1 and the result is null;
                    // a query that throws is logged and also gives null.
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getRealFilePath failed: " + e);
            } finally {
                // The cursor is closed on every path, including the return from inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
