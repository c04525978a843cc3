/*
 * Unpacks each upload ProgressModel from onUISuccess into the three arguments of
 * onUIRequestProgress on the main thread.
 */
package com.bellator.psc.util.okhttp3;

/**
 * 回调给UI 进度  上传请求的回调
 *
 */

public abstract class UIProgressRequestListener extends UIProgress {

    @Override
    public void onUISuccess(ProgressModel object) {
        onUIRequestProgress(object.getCurrentCount(), object.getByteCount(), object.isDone());
    }

    public abstract void onUIRequestProgress(long bytesWrite, long contentLength, boolean done);
}
