package com.selnolin.share;

/**
 * 接口签名参数：XX-Signature = MD5(时间戳 + 随机数 + app_token)
 */
public class Params {
    /**
     * Part of every signature, so changing it changes every XX-Signature value.
     */
    public static final String app_token = "hezhiyuanfang_app_token";
    /** 服务器时间与本机时间之差（秒），由 Nonce.gettime 校准 */
    public static long app_timecha = 0;
}
