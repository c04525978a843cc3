/*
 * Unpacks each download ProgressModel from onUISuccess into the byte count, total and done flag
 * given to onUIResponseProgress.
 */
package com.bellator.psc.util.okhttp3;

/**
 * 回调给UI 进度  下载访问回调
 *
 */

public abstract class UIProgressResponseListener extends UIProgress {

    @Override
    public void onUISuccess(ProgressModel object) {
        onUIResponseProgress(object.getCurrentCount(), object.getByteCount(), object.isDone());
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
