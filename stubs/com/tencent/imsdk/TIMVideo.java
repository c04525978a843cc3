// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

/** The video part of a TIMVideoElem; type is the file type ("mp4"), duration in seconds. */
public class TIMVideo {
    private String type = "";
    private long duration;
    private String path = "";
    private String uuid = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public long getDuaration() {
        return duration;
    }

    public void setDuaration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return TIMElem.sizeOf(path);
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the video to path. */
    public void getVideo(String path, TIMCallBack cb) {
        IMStore.copyFile(this.path, path, cb);
    }

    void attach(String path) {
        if (path != null && path.length() > 0) this.path = path;
        if (uuid.length() == 0) uuid = TIMElem.uuid();
    }
}
