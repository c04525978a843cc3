/*
 * Holds one file's local path and int type, which are set in the constructor and only read
 * afterwards through the two getters.
 */
package com.bellator.psc.util.multi;

/**
 * 一个待上传文件：本地路径与类型（HaoWaType.IMAGE / VIDEO / DOCUMENT）。
 */
public class HaoWaRequest {

    private String path;
    private int type;

    public HaoWaRequest(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
