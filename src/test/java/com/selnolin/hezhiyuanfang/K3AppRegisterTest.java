/*
 * Checks that WeChat's refresh broadcast makes the app register its own package with WXAPIFactory.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class K3AppRegisterTest extends JobTest {

    @Test
    public void weChatRefreshBroadcastRegistersTheApp() {
        // Cleared first, so the assertion proves this broadcast set it.
        WXAPIFactory.registeredPackage = null;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        settle();
        assertEquals("com.selnolin.hezhiyuanfang", WXAPIFactory.registeredPackage);
    }
}
