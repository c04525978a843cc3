package com.bellator.psc.util.okhttp3;

/**
 * 上传进度回调接口
 */
public interface ProgressRequestListener {

    /**
     * 上传进度回调接口
     *
     * @param bytesWrite     当前已上传大小字节数
     * @param contentLength  总字节数
     * @param done           上传完成
     */
    void onRequestProgress(long bytesWrite, long contentLength, boolean done);

}
