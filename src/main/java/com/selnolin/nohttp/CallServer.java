/*
 * Keeps one NoHttp request queue for the whole process behind a lazily created singleton. The add
 * method optionally shows a progress dialog, queues the request, and wraps the caller's listener
 * so the dialog is closed before the success or failure is passed on. The same what code is
 * forwarded unchanged, so one listener can tell several requests apart.
 */
package com.selnolin.nohttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * 网络请求队列（单例）
 */
public class CallServer {
    private static CallServer callServer;
    /**
     * Created once with the singleton, so every request sent through this class shares one queue.
     */
    private final RequestQueue requestQueue = NoHttp.newRequestQueue();

    /**
     * Synchronized, so two threads calling this at once cannot create two instances, and with them
     * two queues.
     */
    public static synchronized CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * @param canCancel 加载框能否被用户取消（返回键关闭，请求照常进行）
     * @param isLoading 请求期间是否显示加载框
     */
    public void add(Context context, int what, Request<String> request, final OnResponseListener<String> listener,
                    boolean canCancel, boolean isLoading) {
        final ProgressDialog dialog;
        // A dialog needs an Activity window, and showing one over a finishing Activity would fail,
        // so other contexts simply get no dialog.
        if (isLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(canCancel);
            dialog.show();
        } else {
            // The variable is final because the anonymous listener captures it; null makes dismiss
            // do nothing.
            dialog = null;
        }
        requestQueue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onSucceed(int what, String result, boolean isFromCache) {
                // The dialog closes before the caller's code runs, so it never stays on screen
                // after the result is handled.
                dismiss(dialog);
                listener.onSucceed(what, result, isFromCache);
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                dismiss(dialog);
                listener.onFailed(what, url, tag, exception, responseCode, networkMillis);
            }
        });
    }

    /**
     * The isShowing check covers a dialog the user already closed with back; the catch handles a
     * dismiss after the Activity's window has gone.
     */
    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
