/*
 * Turns upload and download byte counts into ProgressModel objects and posts each one as a success
 * through UIHandler, so subclasses receive progress on the main thread through onUISuccess.
 */
package com.bellator.psc.util.okhttp3;

/**
 * 回调给UI 进度
 *
 */

public abstract class UIProgress implements UI<ProgressModel, ProgressModel>, ProgressRequestListener, ProgressResponseListener {

    protected UIHandler<ProgressModel, ProgressModel> mUIHandler = new UIHandler<>(this);

    @Override
    public void onRequestProgress(long bytesWrite, long contentLength, boolean done) {
        mUIHandler.postSuccessMainHandler(new ProgressModel(bytesWrite, contentLength, done));
    }

    @Override
    public void onResponseProgress(long readCount, long contentLength, boolean done) {

        mUIHandler.postSuccessMainHandler(new ProgressModel(readCount, contentLength, done));
    }

    /**
     * Left empty because this class never posts a failure.
     */
    @Override
    public void onUIFailure(ProgressModel object) {
    }

}
