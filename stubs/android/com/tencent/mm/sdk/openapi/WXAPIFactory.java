/* Stand-in for the WeChat open SDK (not served by Maven Central): makes the handle to the WeChat app. There is no WeChat app, so sendReq hands nothing over and
   answers false (payment not started) unless a test has called setPaidForTests(true); the last request
   sent is kept in lastReq, and the package of the app that last made a handle in registeredPackage. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static volatile boolean paid;
    public static volatile PayReq lastReq;
    public static volatile String registeredPackage;

    /** For tests only: whether payment requests go through. */
    public static void setPaidForTests(boolean pays) {
        paid = pays;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        registeredPackage = context.getPackageName();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                return paid;
            }
        };
    }
}
