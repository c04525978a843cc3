package com.bellator.psc.util.okhttp3;

/**
 * 回调给ui
 *
 */
public interface UI<T, V> {
    /**
     * 网络请求成功，回调给ui
     *
     * @param object
     */
    void onUISuccess(T object);

    /**
     * 网络请求失败，回调给ui
     *
     * @param object
     */
    void onUIFailure(V object);
}
