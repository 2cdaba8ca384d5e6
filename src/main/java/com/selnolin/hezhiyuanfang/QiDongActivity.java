/*
 * Runs once at app start. It sets up the launch layout, calls Nonce.gettime and starts a location
 * request whose results are not used here. On first run it resets eight counters, then waits 1.5
 * seconds off the UI thread before opening MainActivity.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.selnolin.utils.GaoDeUtils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;

/**
 * Launch screen: takes the server time, starts location, seeds first-run counters, then opens
 * MainActivity after a fixed delay.
 */
public class QiDongActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_dong);
        Nonce.gettime(baseContext);
        
        GaoDeUtils.getInstance(this).startLocation(new GaoDeUtils.LocationsCallback() {
            @Override
            public void doWork(AMapLocation loc, int locType) {
            }
        });
        // The "frist" flag is written as true after seeding, so num0 through num7 are zeroed only
        // while the flag still reads false.
        if (!PreferencesUtils.getBoolean(baseContext, "frist")) {
            //第一次进入应用
            PreferencesUtils.putInt(baseContext, "num0", 0);
            PreferencesUtils.putInt(baseContext, "num1", 0);
            PreferencesUtils.putInt(baseContext, "num2", 0);
            PreferencesUtils.putInt(baseContext, "num3", 0);
            PreferencesUtils.putInt(baseContext, "num4", 0);
            PreferencesUtils.putInt(baseContext, "num5", 0);
            PreferencesUtils.putInt(baseContext, "num6", 0);
            PreferencesUtils.putInt(baseContext, "num7", 0);
            PreferencesUtils.putBoolean(baseContext, "frist", true);
        }
        // The 1500 ms sleep runs on a separate thread so the launch screen keeps drawing while it
        // waits. Navigation is then posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(1500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StartActivity(MainActivity.class);
                        // Finishing removes the launch screen from the back stack, so pressing
                        // Back in MainActivity does not return to it.
                        finish();
                    }
                });
            }
        }.start();
    }
}
