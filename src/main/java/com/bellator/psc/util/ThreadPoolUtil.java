/*
 * Hands out one shared cached thread pool, created on first use and created again after a caller
 * shuts it down.
 */
package com.bellator.psc.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用共用的后台线程池
 */
public class ThreadPoolUtil {

    private static ExecutorService mExecutor;

    /**
     * synchronized so two first callers cannot each build a pool.
     */
    public static synchronized ExecutorService getExecutor() {
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = Executors.newCachedThreadPool();
        }
        return mExecutor;
    }
}
