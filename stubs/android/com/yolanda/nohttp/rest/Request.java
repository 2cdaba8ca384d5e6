/* Stand-in for the NoHttp library (not served by Maven Central): a request's url, method, params, headers and cache settings. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {
    final String url;
    final RequestMethod method;
    final Map<String, Object> params = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    CacheMode cacheMode;
    String cacheKey;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Any value is sent as its String.valueOf text, a FileBinary as a file part; null values are left out. */
    public void add(String key, Object value) {
        params.put(key, value);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
