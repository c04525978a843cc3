/*
 * Base request body for the gateway: method, token and version, which subclasses extend with their
 * own fields before the whole object is serialised.
 */
package com.bellator.psc.data;

/**
 * 网关（UrlConfig.URL_HAOWA_CLOUD）请求体：method 接口名、token、version 接口版本。
 * 子类再加各自的业务字段，整体用 FastJsonUtil.toJsonString 序列化。
 */
public class JsonBean {

    /**
     * method names the gateway interface being called and version selects its interface version,
     * so both must be set for each request.
     */
    private String method;
    private String token;
    private String version;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
