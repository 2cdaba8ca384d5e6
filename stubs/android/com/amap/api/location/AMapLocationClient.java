/* Stand-in for the AMap (Gaode) location SDK (not served by Maven Central): the locating client. There is no device: startLocation() hands the listener one position on the main
   looper (unless stopLocation() comes first), read from the system properties "hezhiyuanfang.lat" and
   "hezhiyuanfang.lng" (defaults 39.9042 / 116.4074, Beijing), city 北京市. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(
                        Double.parseDouble(System.getProperty("hezhiyuanfang.lat", "39.9042")),
                        Double.parseDouble(System.getProperty("hezhiyuanfang.lng", "116.4074"))));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Posts once; AMap repeats at the option's interval until stopped.
     */
    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }
}
