/* Stand-in for the WeChat open SDK (not served by Maven Central): the handle to the WeChat app. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * Takes only a PayReq in this stub; the SDK's sendReq takes any BaseReq.
     */
    boolean sendReq(PayReq req);
}
