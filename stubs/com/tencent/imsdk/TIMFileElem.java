// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.io.File;

/** A file message: local path and the name shown. */
public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";
    private String uuid = "";

    public TIMFileElem() {
        type = TIMElemType.File;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        if (fileName.length() == 0 && this.path.length() > 0) fileName = new File(this.path).getName();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    public long getFileSize() {
        return sizeOf(path);
    }

    public String getUuid() {
        return uuid;
    }

    /** Copies the file to path. */
    public void getToFile(String path, TIMCallBack cb) {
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
