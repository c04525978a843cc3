// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

/** A voice message: local path of the recording and its length in seconds. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private String uuid = "";

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDataSize() {
        return sizeOf(path);
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the recording to path. */
    public void getSoundToFile(String path, TIMCallBack cb) {
        IMStore.copyFile(this.path, path, cb);
    }

    @Override
    void prepare() {
        if (uuid.length() == 0) uuid = uuid();
    }

    @Override
    boolean hasFile() {
        return path.length() > 0;
    }
}
