/*
 * Aliases for NoHttp's POST and GET request methods.
 */
package com.selnolin.share;

import com.yolanda.nohttp.RequestMethod;

/**
 * 请求方式
 */
public class Const {
    public static final RequestMethod POST = RequestMethod.POST;
    public static final RequestMethod GET = RequestMethod.GET;
}
