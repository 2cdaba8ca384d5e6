/* Stand-in for the Alipay SDK (not served by Maven Central): there is no payment service, so every
   payment answers resultStatus "6001" (cancelled by the user) unless a test has called
   setPaidForTests(true), which makes it answer "9000" (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /** For tests only: whether payments go through. */
    public static void setPaidForTests(boolean pays) {
        paid = pays;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
