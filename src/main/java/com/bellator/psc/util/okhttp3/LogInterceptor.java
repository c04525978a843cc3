/*
 * OkHttp interceptor that logs each request's method, URL and body, then passes the request on
 * unchanged. After the reply arrives, it logs the status code, the elapsed milliseconds and a copy
 * of the start of the response body. It returns the original response untouched.
 */
package com.bellator.psc.util.okhttp3;

import com.bellator.psc.util.LogUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 打印请求（方法、地址、表单或 json 体）和响应（状态码、耗时、响应体前 4K）。不改动请求和响应。
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";
    private static final long MAX_LOG_BODY = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.d(TAG, request.method() + " " + request.url() + " " + bodyToString(request.body()));
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long took = System.currentTimeMillis() - start;
        // peekBody copies at most MAX_LOG_BODY bytes into a separate buffer, so the caller can
        // still read the whole body afterwards. Longer bodies are cut in the log: a 10,000-byte
        // reply logs only its first 4096 bytes.
        String body = response.body() == null ? "" : response.peekBody(MAX_LOG_BODY).string();
        LogUtil.d(TAG, response.code() + " " + request.url() + " (" + took + "ms) " + body);
        return response;
    }

    private static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        // Form fields are rebuilt as name=value pairs joined by '&', for example a=1&b=2, using
        // the decoded names and values.
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < form.size(); i++) {
                if (i > 0) {
                    sb.append('&');
                }
                sb.append(form.name(i)).append('=').append(form.value(i));
            }
            return sb.toString();
        }
        // Only bodies whose content type has the json subtype are written out in full. Any other
        // body, such as multipart, is logged only as its content type in brackets.
        if (body.contentType() != null && "json".equals(body.contentType().subtype())) {
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                return buffer.readUtf8();
            } catch (IOException e) {
                return "";
            }
        }
        return "[" + body.contentType() + "]";
    }
}
