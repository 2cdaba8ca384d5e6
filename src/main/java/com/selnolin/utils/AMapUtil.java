/*
 * Formats route times and distances as Chinese text and converts map coordinates between types.
 */
package com.selnolin.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 路线规划结果的显示工具。
 */
public class AMapUtil {

    /**
     * 例如 3700 秒为 "1小时1分钟"，300 秒为 "5分钟"
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // Leftover seconds are dropped; for example, 7290 seconds gives "2小时1分钟".
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 例如 12345 米为 "12.3公里"，800 米为 "800米"
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // Truncates to one decimal place instead of rounding; for example, 12399 becomes 123,
            // which gives "12.3公里".
            return (lenMeter / 100) / 10.0 + "公里";
        }
        return lenMeter + "米";
    }

    /**
     * Package-private, so only this package can use it.
     */
    static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
