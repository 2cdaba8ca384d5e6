/* Stand-in for the WeChat open SDK (not served by Maven Central): a payment request built from the server's prepay parameters. */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
