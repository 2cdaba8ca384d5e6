/*
 * Creates a WeChat API for the app id in the server's wechat bean, registers it, copies the prepay
 * fields one to one into a PayReq and sends it. The toast covers only the case where sending
 * fails.
 */
package com.selnolin.utils;

import android.content.Context;

import com.selnolin.model.Commnt;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务器返回的预支付参数组成 PayReq 交给微信；发不出去时提示失败。
 */
public class WXPayTools {

    private static WXPayTools instance;

    public static WXPayTools getInstance() {
        if (instance == null) {
            instance = new WXPayTools();
        }
        return instance;
    }

    public void WeixinPay(Context context, Commnt.DataBean.WechatBean wechat) {
        // A new IWXAPI is created on each call and registered with the same app id that the
        // request carries.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wechat.getAppid());
        api.registerApp(wechat.getAppid());
        PayReq req = new PayReq();
        req.appId = wechat.getAppid();
        req.partnerId = wechat.getPartnerid();
        req.prepayId = wechat.getPrepayid();
        req.nonceStr = wechat.getNoncestr();
        req.timeStamp = wechat.getTimestamp();
        req.packageValue = wechat.getPackageX();
        req.sign = wechat.getSign();
        // sendReq returning false means the request was not delivered to WeChat.
        if (!api.sendReq(req)) {
            CommonUtil.showToask(context, "支付失败！");
        }
    }
}
