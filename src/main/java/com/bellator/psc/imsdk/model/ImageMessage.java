/*
 * Image chat message that either wraps a received TIMMessage or builds one to send from a local
 * path. showMessage puts a new ImageView in the bubble and fills it from the sender's local file,
 * the cached thumbnail or a thumbnail download. Tapping the bubble fetches the original into the
 * cache and opens it full screen. All decoding goes through showImage, which downsamples by powers
 * of two against THUMB_SIZE.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bellator.psc.imsdk.activity.ImageViewActivity;
import com.bellator.psc.imsdk.adapter.ChatAdapter;
import com.bellator.psc.imsdk.util.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

/**
 * 图片消息：气泡里显示缩略图，点击下载原图后全屏查看
 */
public class ImageMessage extends Message {

    /**
     * Target edge in pixels: showImage doubles the sample size while either side, divided by the
     * next sample size, would still be at least this long.
     */
    private static final int THUMB_SIZE = 200;

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 发送图片
     *
     * @param path  本地图片路径
     * @param isOri 是否发原图
     */
    public ImageMessage(String path, boolean isOri) {
        this.message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // Level 0 asks the SDK to send the original; level 1 is used otherwise.
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        // Clears leftovers from a recycled row first, since a new ImageView is added on every
        // bind.
        clearView(viewHolder);
        // When checkRevoke returns true the method stops here, so no image and no click handler
        // are attached.
        if (checkRevoke(viewHolder)) {
            return;
        }
        final ImageView imageView = new ImageView(context);
        getBubbleView(viewHolder).addView(imageView);
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        // The sender's own local file is used while it still exists, which avoids a download.
        if (isSelf() && new File(elem.getPath()).exists()) {
            // 自己发的图片本地就有
            showImage(imageView, elem.getPath());
        } else {
            for (TIMImage image : elem.getImageList()) {
                if (image.getType() == TIMImageType.Thumb) {
                    // Thumbnails are cached under "thumb_" plus the image uuid, so they do not
                    // clash with the original, which is cached under the bare uuid.
                    final String path = FileUtil.getCacheFilePath("thumb_" + image.getUuid());
                    if (new File(path).exists()) {
                        showImage(imageView, path);
                    } else {
                        // On failure nothing is shown; on success the file just written to path is
                        // decoded.
                        image.getImage(path, new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                showImage(imageView, path);
                            }
                        });
                    }
                }
            }
        }
        // Set on every bind, replacing any listener left from a recycled row.
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOriginal(context);
            }
        });
        showStatus(viewHolder);
    }

    /**
     * 原图下载到缓存后用 ImageViewActivity 打开
     */
    private void openOriginal(final Context context) {
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        for (TIMImage image : elem.getImageList()) {
            // Only the first Original entry is used, because the return below ends the loop after
            // it; a message with no Original entry does nothing on tap.
            if (image.getType() == TIMImageType.Original) {
                final String fileName = image.getUuid();
                String path = FileUtil.getCacheFilePath(fileName);
                if (new File(path).exists()) {
                    // ImageViewActivity receives the file name, not the full path.
                    open(context, fileName);
                } else {
                    image.getImage(path, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Toast.makeText(context, "图片下载失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            open(context, fileName);
                        }
                    });
                }
                return;
            }
        }
    }

    private void open(Context context, String fileName) {
        context.startActivity(new Intent(context, ImageViewActivity.class).putExtra("filename", fileName));
    }

    /**
     * 按缩略图大小解码并显示
     */
    private void showImage(ImageView imageView, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 1000 × 800 image stops at sample 4, since 1000/8 = 125 and 800/8 = 100 are
        // both below 200, and it decodes to 250 × 200. If reading the bounds fails, outWidth and
        // outHeight are -1 and the sample stays 1.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE || options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null for a missing or unreadable file, and the view is then left
        // empty.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        // When getRevokeSummary returns non-null text, that text replaces the "[图片]" placeholder.
        return revoke != null ? revoke : "[图片]";
    }

    /**
     * 图片打开时已缓存，不另外保存
     */
    @Override
    public void save() {
    }

    /**
     * 图片不复制到剪贴板
     */
    @Override
    public void copy(Context context) {
    }
}
