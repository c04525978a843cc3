/*
 * Mutable holder that pairs a request of type T with a response of type R and a success flag.
 * Until the setters run, the request and response are null and the flag is false, so an unfilled
 * result reads as a failure.
 */
package com.bellator.psc.util.multi;

/**
 * 一次上传的结果：原请求、是否成功、服务端返回（成功时为文件地址）。
 */
public class LoaderResult<T, R> {

    private T request;
    private R response;
    private boolean result;

    public T getRequest() {
        return request;
    }

    public void setRequest(T request) {
        this.request = request;
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
