/* Stand-in for the Baidu map SDK (not served by Maven Central): hands a navigation to the Baidu Map app. There is no such app here, so it always throws
   BaiduMapAppNotSupportNaviException. */
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    /**
     * This always throws, even where the Baidu Map app is installed; the real SDK would start
     * navigation in that app.
     */
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("百度地图未安装");
    }
}
