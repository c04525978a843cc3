/*
 * Holds one progress snapshot: the bytes moved so far, the total byte count and a done flag.
 * UIProgress creates one of these for each callback and hands it to onUISuccess.
 */
package com.bellator.psc.util.okhttp3;

/**
 * 进度模型
 * <p>
 * 这个模型用于 更新上传或者下载进度。
 */
public class ProgressModel {
    /* 当前读取字节长度*/
    private long currentCount;
    /*总字节长度*/
    private long byteCount;
    /*是否读取完成*/
    private boolean done;

    public ProgressModel() {
    }

    /**
     * Values are stored as given, and nothing ties currentCount to byteCount, which may hold -1
     * when a body's length is unknown.
     */
    public ProgressModel(long currentCount, long byteCount, boolean done) {
        this.currentCount = currentCount;
        this.byteCount = byteCount;
        this.done = done;
    }

    public long getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(long currentCount) {
        this.currentCount = currentCount;
    }

    public long getByteCount() {
        return byteCount;
    }

    public void setByteCount(long byteCount) {
        this.byteCount = byteCount;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
