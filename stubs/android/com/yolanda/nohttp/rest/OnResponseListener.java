/* Stand-in for the NoHttp library (not served by Maven Central): receives a request's result on the main thread. */
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {

    void onSucceed(int what, T result, boolean isFromCache);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
