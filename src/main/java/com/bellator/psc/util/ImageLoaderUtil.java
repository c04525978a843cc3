/*
 * Sends every display and load through getImageLoader, which initializes the shared
 * universal-image-loader instance with the application context on first use. getOptions supplies
 * the display options: one cached instance when there is no placeholder, and a new object for each
 * placeholder request. getImageBitmap loads synchronously, moving the work to a pool thread when
 * it is called on the main thread.
 */
package com.bellator.psc.util;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.bellator.psc.OrderApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载，基于 universal-image-loader（首次使用时按默认配置初始化）。
 */
public class ImageLoaderUtil {

    private static final String TAG = "ImageLoaderUtil";

    private static DisplayImageOptions mDefaultOptions;

    public static ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Checked again under the class lock so that two threads making the first call initialize
        // the loader only once.
        if (!imageLoader.isInited()) {
            synchronized (ImageLoaderUtil.class) {
                if (!imageLoader.isInited()) {
                    imageLoader.init(new ImageLoaderConfiguration.Builder(OrderApplication.getContext())
                            .defaultDisplayImageOptions(getOptions(0))
                            .build());
                }
            }
        }
        return imageLoader;
    }

    /**
     * defaultRes 为 0 时不设占位图；否则加载中、失败和 url 为空时都显示它。
     */
    private static DisplayImageOptions getOptions(int defaultRes) {
        // Only the options without a placeholder are cached; options with a placeholder are
        // rebuilt on every call.
        if (defaultRes == 0 && mDefaultOptions != null) {
            return mDefaultOptions;
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        if (defaultRes != 0) {
            builder.showImageOnLoading(defaultRes).showImageOnFail(defaultRes).showImageForEmptyUri(defaultRes);
        }
        DisplayImageOptions options = builder.build();
        if (defaultRes == 0) {
            mDefaultOptions = options;
        }
        return options;
    }

    public static void disPlay(String url, ImageView imageView) {
        getImageLoader().displayImage(url, imageView, getOptions(0));
    }

    public static void disPlay(String url, ImageView imageView, int defaultRes, ImageLoadingListener listener) {
        getImageLoader().displayImage(url, imageView, getOptions(defaultRes), listener);
    }

    /**
     * 显示本地文件，path 为绝对路径。
     */
    public static void displayFromSDCard(String path, ImageView imageView) {
        String uri = path == null ? null : (path.startsWith("file://") ? path : "file://" + path);
        getImageLoader().displayImage(uri, imageView, getOptions(0));
    }

    /**
     * 同步取图，失败返回 null。在主线程调用时放到后台线程加载并最多等 10 秒。
     */
    public static Bitmap getImageBitmap(final String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the image is loaded directly and the caller blocks.
            return getImageLoader().loadImageSync(url, getOptions(0));
        }
        try {
            // The main thread waits up to 10 seconds for the pool task; a timeout, an interruption
            // or a task error goes to the catch and returns null.
            return ThreadPoolUtil.getExecutor().submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    return getImageLoader().loadImageSync(url, getOptions(0));
                }
            }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtil.e(TAG, "getImageBitmap failed: " + e);
            return null;
        }
    }
}
