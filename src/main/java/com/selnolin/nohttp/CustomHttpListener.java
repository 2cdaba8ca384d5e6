/*
 * Turns raw response strings into success work, server messages or network-error messages, and
 * always ends with onFinally.
 */
package com.selnolin.nohttp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;

import org.json.JSONObject;

/**
 * 解析接口返回的 {"code","msg","data"}：code 为 "1" 时把整个返回用 Gson 解析成 dataClass 交给 doWork
 * （dataClass 为 null 或 isGson 为 false 时交原始字符串）；不成功时提示服务器的 msg，网络失败时提示网络错误；
 * 最后总是调用 onFinally（网络失败时 obj 为 null）。
 */
public abstract class CustomHttpListener<T> implements OnResponseListener<String> {
    protected final Context context;
    private final boolean isGson;
    private final Class<T> dataClass;

    public CustomHttpListener(Context context, boolean isGson, Class<T> dataClass) {
        this.context = context;
        this.isGson = isGson;
        this.dataClass = dataClass;
    }

    public abstract void doWork(T data, boolean isFromCache);

    /**
     * Does nothing by default; override it for code that must run after every response, successful
     * or not.
     */
    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucceed(int what, String result, boolean isFromCache) {
        JSONObject obj = null;
        String code = null;
        try {
            obj = new JSONObject(result);
            code = obj.optString("code");
            if ("1".equals(code)) {
                // With isGson false or no dataClass, the raw string is cast unchecked to T, so
                // such listeners should declare T as String.
                doWork(isGson && dataClass != null ? new Gson().fromJson(result, dataClass) : (T) result, isFromCache);
            } else {
                toast(obj.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reported as a network success even when code is not "1" or parsing failed.
        onFinally(obj, code, true);
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        toast("网络连接失败，请稍后再试");
        onFinally(null, null, false);
    }

    protected void toast(String msg) {
        // A null or empty msg shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
