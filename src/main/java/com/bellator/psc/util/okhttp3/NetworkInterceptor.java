/*
 * Reads each response body that has a content type and, when it signals an expired token, retries
 * the request once with a fresh token. intercept reads the whole body into a string, so each path
 * that keeps the original response rebuilds its body from that string with the original media
 * type. Responses with no body or no content type pass through unread. The retry response is
 * returned as is, with no second expiry check.
 */
package com.bellator.psc.util.okhttp3;

import android.util.Log;

import com.bellator.psc.event.login.TokenEvent;
import com.bellator.psc.util.StringUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 自定义网络拦截器
 */

public class NetworkInterceptor implements Interceptor {
    private final String TAG = "Interceptor";
    public NetworkInterceptor() {


    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);

        if(response.body() == null || response.body().contentType() == null) {
            return response;
        }
        MediaType mediaType = response.body().contentType();
        String bodyText = response.body().string();


        Log.d(TAG, "mediaType = : "+mediaType.toString());
        Log.d(TAG, "string = : "+bodyText);
        // token过期时获取新token并重发请求
        if (TokenEvent.isTokenExpired(bodyText)){
            // The new token is fetched with the original request's token header, which is null
            // when that header is absent.
            String newToken= TokenEvent.getNewToken(request.header("token"));
            Log.i(TAG, "intercept1: new token " + (StringUtils.isEmpty(newToken) ? "empty" : "received"));
            if (!StringUtils.isEmpty(newToken)){
                Response newResponse;
                if ("GET".equals(request.method())) {
                    // The token follows "?", or "&" when the URL already has a query string.
                    String newUrl = request.url().toString()+ (request.url().query() == null ? "?" : "&") + "token"+"="+newToken;
                    Request.Builder builder=request.newBuilder();
                    // The builder copies the original headers; only the method and URL are set
                    // here.
                    builder.get().url(newUrl);
                    newResponse=chain.proceed(builder.build());
                } else {

                    // Form fields are copied in encoded form so they are not encoded twice. The
                    // token is added last. The retry keeps its method and the new token goes in the
                    // "token" header; any other body is kept, a JSON or multipart one with the new token.
                    FormBody.Builder newBuilder=new FormBody.Builder();
                    RequestBody body = request.body();
                    if (body instanceof FormBody) {
                        FormBody oldFormBody = (FormBody) body;
                        for (int i = 0; i < oldFormBody.size(); i++) {
                            newBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                        }
                        newBuilder.add("token",newToken);
                    }
                    // A FormBody is replaced by the rebuilt form with the token; any other body, a
                    // null one included, goes to TokenInterceptor.withNewToken with the old and
                    // new tokens.
                    newResponse=chain.proceed(request.newBuilder().header("token", newToken).method(request.method(), body instanceof FormBody
                            ? newBuilder.build() : TokenInterceptor.withNewToken(body, request.header("token"), newToken)).build());
                }

                return newResponse;
            }else{
                // No token came back, so the expired reply goes to the caller with its body
                // restored.
                ResponseBody responseBody = ResponseBody.create(mediaType, bodyText);
                return response.newBuilder().body(responseBody).build();

            }
        }else{
            // Not expired: the same response, with its body rebuilt from the text already read.
            ResponseBody responseBody = ResponseBody.create(mediaType, bodyText);
            return response.newBuilder().body(responseBody).build();
        }

    }

}
