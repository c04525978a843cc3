package com.bellator.psc.util.okhttp3;

/**
 * 下载进度回调接口
 */
public interface ProgressResponseListener {

    /**
     * 下载进度回调接口
     *
     * @param readCount     当前已下载大小字节数
     * @param contentLength 总字节数
     * @param done          下载完成
     */
    void onResponseProgress(long readCount, long contentLength, boolean done);

}
