// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

/** The snapshot (cover image) of a TIMVideoElem. */
public class TIMSnapshot {
    private String type = "";
    private long width;
    private long height;
    private String path = "";
    private String uuid = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getSize() {
        return TIMElem.sizeOf(path);
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the snapshot to path. */
    public void getImage(String path, TIMCallBack cb) {
        IMStore.copyFile(this.path, path, cb);
    }

    void attach(String path) {
        if (path != null && path.length() > 0) this.path = path;
        if (uuid.length() == 0) uuid = TIMElem.uuid();
    }
}
