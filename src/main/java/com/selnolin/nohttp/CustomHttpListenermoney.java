/*
 * Same response handling as CustomHttpListener, but toast does nothing, so no server message or
 * network error is shown.
 */
package com.selnolin.nohttp;

import android.content.Context;

/**
 * 与 CustomHttpListener 相同，但不弹任何提示：用于后台刷新（账户、用户信息、定位上报、版本检查）
 * 和自己处理提示的列表页。
 */
public abstract class CustomHttpListenermoney<T> extends CustomHttpListener<T> {

    public CustomHttpListenermoney(Context context, boolean isGson, Class<T> dataClass) {
        super(context, isGson, dataClass);
    }

    @Override
    protected void toast(String msg) {
    }
}
