/*
 * Gets a one-shot device location through the AMap location SDK and hands it to a caller's
 * callback. getInstance keeps one shared instance, and startLocation stores the callback before
 * building a fresh high-accuracy client that also requests address data. onLocationChanged reports
 * the first non-null result, with status 1 and the location on success or 0 and null on error,
 * then stops the client and clears the static reference.
 */
package com.selnolin.utils;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class GaoDeUtils implements AMapLocationListener {

    private Activity context;

    /**
     * Static and shared: myLocation replaces it on every start, and stopLocation sets it to null.
     */
    public static AMapLocationClient locationClient = null;
    private static GaoDeUtils myLocation = null;

    AMapLocationClientOption option;

    private GaoDeUtils(Activity context) {
        this.context = context;
    }

    /**
     * Created lazily: ctx is used only on the first call, so the instance keeps the first Activity
     * it was given.
     */
    public static GaoDeUtils getInstance(Activity ctx) {
        if (myLocation == null)
            myLocation = new GaoDeUtils(ctx);

        return myLocation;
    }

    private LocationsCallback callback;

    public interface LocationsCallback {
        /**
         * statu is 1 with a located result, or 0 with a null location when the SDK reports an
         * error.
         */
        public void doWork(AMapLocation amapLocation, int statu);
    }

    public void startLocation(LocationsCallback callback) {
        // Must be stored before myLocation starts the client, because onLocationChanged calls it
        // without a null check.
        this.callback = callback;
        myLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored and the client keeps running until a non-null one arrives.
        if (null != amapLocation) {
            if (amapLocation.getErrorCode() == 0) {
                callback.doWork(amapLocation, 1);
                // Stopping right after the first fix means the 10-second interval only matters
                // while no usable result has arrived yet.
                stopLocation();
                StringBuilder sb = new StringBuilder(256);
                sb.append("\nprovince : ");
                sb.append(amapLocation.getProvince());
                sb.append("\ncity : ");
                sb.append(amapLocation.getCity());
                sb.append("\ncityCode : ");
                sb.append(amapLocation.getCityCode());
                sb.append("\nlatitude : ");
                sb.append(amapLocation.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(amapLocation.getLongitude());
                Log.i("BDLocation", sb.toString());
            } else {
                callback.doWork(null, 0);
                stopLocation();
            }
        }
    }

    public void stopLocation() {
        // The null check lets stopLocation run more than once without failing.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
        locationClient = null;
    }

    private void myLocation() {
        //初始化client
        locationClient = new AMapLocationClient(context);
        //设置定位监听  这里的this 实现了AMapLocationListener定位回调接口
        locationClient.setLocationListener(this);
        //声明option对象
        option = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Interval in milliseconds, so 10000 is ten seconds between attempts.
        option.setInterval(10000);  //设置定位间隔
        // Needed for the province, city and city code logged after a successful fix.
        option.setNeedAddress(true);//设置返回逆地理地址信息
        locationClient.setLocationOption(option);// 给定位客户端对象设置定位参数
        locationClient.startLocation();//启动定位
    }

}
