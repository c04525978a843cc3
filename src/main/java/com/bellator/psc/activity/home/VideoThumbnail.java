package com.bellator.psc.activity.home;

import android.graphics.Bitmap;

/**
 * 视频缩略图生成后的回调；生成失败时 bitmap 为 null
 */
public interface VideoThumbnail {

    void getVideoThumbnail(Bitmap bitmap);
}
