/*
 * Executor task for one request: run() passes it to the shared wrapper loader and drops the
 * returned result, which has already gone to the bridge.
 */
package com.bellator.psc.util.multi;

public class LoaderRunnable<T, R> implements Runnable {
    private T Request;
    private WrapperFileLoader<T, R> mFileLoader;

    public LoaderRunnable(T request, WrapperFileLoader<T, R> fileLoader) {
        this.Request = request;
        this.mFileLoader = fileLoader;
    }

    @Override
    public void run() {
        this.mFileLoader.onLoader(Request);
    }
}
