/*
 * Three static wrappers pass an AsyncTask and its varargs parameters to executeOnExecutor and
 * differ only in the executor chosen. As with any AsyncTask, each task instance can be started
 * once, and starting it again throws IllegalStateException.
 */
package com.bellator.psc.util;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AsyncTask 启动方式：
 * executeAsyncTask 并行（AsyncTask 自带线程池），executeCacheAsyncTask 用可伸缩的缓存线程池，
 * executeSingleAsyncTask 串行（前一个完成后才执行）。
 */
public class TaskUtils {

    /**
     * This pool belongs to this class alone, apart from ThreadPoolUtil's pool, and it is never
     * shut down.
     */
    private static final ExecutorService CACHE_EXECUTOR = Executors.newCachedThreadPool();

    @SafeVarargs
    public static <P> void executeAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    public static <P> void executeCacheAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(CACHE_EXECUTOR, params);
    }

    @SafeVarargs
    public static <P> void executeSingleAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
        // SERIAL_EXECUTOR is shared across the process, so a task here also waits behind
        // AsyncTasks started with plain execute().
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
    }
}
