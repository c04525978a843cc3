package com.bellator.psc.util.okhttp3;

import android.text.TextUtils;

import com.bellator.psc.event.login.TokenEvent;
import com.bellator.psc.util.StringUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 判断token过期
 */

public class TokenInterceptor implements Interceptor {
    private final String TAG = "Interceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //判断是否需要重新获取
        boolean needNewApi = false;
        Request newReq = null;
        // The rebuilding below runs only when TokenEvent reports expiry. The old token header is
        // handed over to obtain a new one.
        if (TokenEvent.isTokenRequestExpired()) {
            String oldToken = request.header("token");
            String newToken = TokenEvent.getNewToken(oldToken);
            //如果重新获取的token是空直接走原来的请求
            if (TextUtils.isEmpty(newToken)){
                return chain.proceed(request);
            }
            needNewApi = true;
            //根据不同类型重新组装请求
            if ("GET".equals(request.method())) {
                //拼接url
                StringBuilder urlBuilder = new StringBuilder();
                // For GET, the new token is appended to the URL as a query parameter, and the old
                // token header stays on the request.
                urlBuilder.append(request.url().toString())
                        .append(request.url().query() == null ? "?" : "&").append("token=").append(StringUtils.isEmpty(newToken) ? "" : newToken);
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.get()
                        .url(urlBuilder.toString());
                newReq = requestBuilder.build();

            } else {
                // Other methods keep their method, and the new token goes in the "token" header.
                // Fields are copied only from a FormBody, with the new token added last; any other
                // body is kept, a JSON or multipart one with the new token (see withNewToken).
                FormBody.Builder builder = new FormBody.Builder();
                RequestBody requestBody = request.body();
                if(requestBody instanceof FormBody) {
                    FormBody formBody = (FormBody) requestBody;
                    for (int i = 0; i < formBody.size(); i++) {
                        builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                    if (!StringUtils.isEmpty(newToken)) {
                        builder.add("token", newToken);
                    }

                }

                newReq = request.newBuilder().header("token", newToken)
                        .method(request.method(), requestBody instanceof FormBody ? builder.build()
                                : withNewToken(requestBody, oldToken, newToken))
                        .build();

            }
        }
        // Both branches above set newReq, so the original request goes out only when the token was
        // not expired.
        return needNewApi && newReq != null ? chain.proceed(newReq) : chain.proceed(request);
    }

    /**
     * A JSON body again, its "token" field changed from oldToken to newToken, or a multipart body
     * again, its "token" part now holding newToken. Any other body is returned as it is.
     */
    static RequestBody withNewToken(RequestBody body, String oldToken, String newToken) throws IOException {
        if (body instanceof MultipartBody) {
            MultipartBody multipart = (MultipartBody) body;
            MultipartBody.Builder builder = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
            for (MultipartBody.Part part : multipart.parts()) {
                boolean isToken = part.headers() != null && "form-data; name=\"token\"".equals(part.headers().get("Content-Disposition"));
                builder.addPart(isToken ? MultipartBody.Part.createFormData("token", newToken) : part);
            }
            return builder.build();
        }
        if (body == null || body.contentType() == null || !"json".equals(body.contentType().subtype())) {
            return body;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return RequestBody.create(body.contentType(), buffer.readUtf8()
                .replace("\"token\":\"" + oldToken + "\"", "\"token\":\"" + newToken + "\""));
    }

}
