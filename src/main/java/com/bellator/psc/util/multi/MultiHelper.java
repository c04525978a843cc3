/*
 * Runs a batch of file loads on a shared thread pool and reports them through one LoaderBridge per
 * call.
 */
package com.bellator.psc.util.multi;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultiHelper {

    private ExecutorService mExecutorService;

    public MultiHelper() {
        // With an unbounded queue the pool stays at its single core thread, so tasks run one at a
        // time in submission order.
        mExecutorService = new ThreadPoolExecutor(1, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }


    public <T, R> void uploadFiles(IFileLoader<T, R> fileLoader, List<T> list, LoaderCallback<T, R> resultCallback) {
        // Null or empty input returns without ever calling the callback.
        if (fileLoader != null && list != null && list.isEmpty() == false && resultCallback != null) {

            LoaderBridge bridge = new LoaderBridge(list.size(), resultCallback);

            WrapperFileLoader<T, R> wrapperFileLoader = new WrapperFileLoader<>(fileLoader, bridge);

            for (T request : list) {
                mExecutorService.execute(new LoaderRunnable<T, R>(request, wrapperFileLoader));
            }


        }
    }


}
