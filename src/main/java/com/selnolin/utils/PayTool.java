/*
 * payV2 blocks until the user finishes paying, so it runs on a new background thread, and the
 * result code is posted to the main looper for the callback. The singleton holds only that
 * main-thread handler.
 */
package com.selnolin.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：把服务器签好的订单串交给支付服务，在主线程回调结果码 resultStatus（"9000" 为成功）。
 */
public class PayTool {

    private static PayTool instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface PayCallback {
        void doWork(String payResult);
    }

    public static PayTool getInstance() {
        if (instance == null) {
            instance = new PayTool();
        }
        return instance;
    }

    public void startPay(final Context context, final PayCallback callback, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = "";
                try {
                    // context must be an Activity; otherwise the cast throws inside the try and
                    // the callback gets "". The true argument asks the SDK to show its loading
                    // view.
                    Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
                    // A missing map or key leaves status as "", so the callback never receives
                    // null.
                    if (result != null && result.get("resultStatus") != null) {
                        status = result.get("resultStatus");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String payResult = status;
                // Posting to the main handler lets the callback update views directly.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.doWork(payResult);
                    }
                });
            }
        }).start();
    }
}
