/*
 * Callback pair for one request: a typed result or an error string.
 */
package com.bellator.psc.util.okhttp3;

/**
 * retrofit基础的回调接口
 *
 */

public interface RetrofitListener<T> {

    void onSuccess(T t);

    void onError(String error);
}
