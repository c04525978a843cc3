// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

/** One size of a sent image; its url is the file the sender gave (a file:// URL). */
public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String path;
    private long width;
    private long height;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            width = Math.max(0, o.outWidth);
            height = Math.max(0, o.outHeight);
        } catch (RuntimeException | LinkageError e) {
            width = 0;
            height = 0;
        }
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return "file://" + path;
    }

    public long getSize() {
        return TIMElem.sizeOf(path);
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Copies the image to path. */
    public void getImage(String path, TIMCallBack cb) {
        IMStore.copyFile(this.path, path, cb);
    }
}
