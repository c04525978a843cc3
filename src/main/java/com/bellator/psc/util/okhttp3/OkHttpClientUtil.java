/*
 * Builds OkHttp clients that share a TLS socket factory created once when the class loads.
 * Interceptor clients start from a cached base builder that is copied on each call. They get the
 * token and network interceptors only if the user is logged in when the client is built, so a
 * client built before login runs without them. The no-interceptor client starts from a fresh
 * builder each time. All timeouts are in seconds.
 */
package com.bellator.psc.util.okhttp3;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.BooleanConfig;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * 网络客户端Create
 */
public class OkHttpClientUtil {
    private static OkHttpClientUtil instance;
    private static SSLSocketFactory sslSocketFactory;
    private static OkHttpClient.Builder builder;
    /**
     * Lazily creates one shared instance; it holds no state of its own, since all fields are
     * static.
     */
    public static OkHttpClientUtil getInstance(){
        if(instance == null){
            instance = new OkHttpClientUtil();
        }
        return instance;
    }
    static {
        try {
            // Passing null key and trust managers to init below makes the context use the platform
            // defaults; a setup failure is rethrown unchecked, so the class fails to initialize.
            SSLContext sc = SSLContext.getInstance("TLS");
            // This sets a JVM-wide system property, not just an option on these clients.
            System.setProperty("http.keepAlive", "false");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 拥有拦截器的client
     */
    public OkHttpClient getClient(){
        // 自定义拦截器
        return getClientBuilder().addInterceptor(new LogInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 不带拦截器的client
     */
    public OkHttpClient getNoInterceptorClient(){
        return getNoInterceptorBuilder(30, 30, 30)
                .build();
    }

    /**
     * Same interceptors as getClient() except LogInterceptor, with caller-chosen timeouts.
     */
    public OkHttpClient getClient(long connectTimeout,long writeTimeout,long readTimeout){

        return getClientBuilder().connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .build();
    }

    private static OkHttpClient.Builder getClientBuilder(){
        if (builder==null){
            builder= new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)        //连接失败不重试
                    .sslSocketFactory(sslSocketFactory);
        }

        // 基于共享配置复制一份builder，拦截器只加到本次创建的client上
        OkHttpClient.Builder clientBuilder = builder.build().newBuilder();

        //已登录时添加token相关拦截器
        if (BooleanConfig.isUserLogin(OrderApplication.getContext())){
            // OkHttp runs application interceptors in the order they were added, so
            // TokenInterceptor sees each request before NetworkInterceptor.
            clientBuilder.addInterceptor(new TokenInterceptor());
            clientBuilder.addInterceptor(new NetworkInterceptor());
        }

        return clientBuilder;
    }

    private static OkHttpClient.Builder getNoInterceptorBuilder(long connectTimeout , long writeTimeout , long readTimeout){

        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)        //连接失败不重试
                .sslSocketFactory(sslSocketFactory);
    }
}
