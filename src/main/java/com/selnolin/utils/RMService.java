/*
 * The receiver is active only while the service runs: it is registered in onCreate and
 * unregistered in onDestroy. onBind returns null, so the service can only be started, not bound.
 */
package com.selnolin.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 把好友列表的刷新通知（"com.servicedemo4"，字符串 "refrech"）转发为界面监听的
 * "jason.broadcast"（整数 "attid"），例如同意好友后 refrech "2" 让附近的人列表重新加载。
 */
public class RMService extends Service {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing or non-numeric "refrech" makes parseInt throw NumberFormatException,
                // which is caught, so nothing is forwarded.
                int attid = Integer.parseInt(intent.getStringExtra("refrech"));
                Intent out = new Intent("jason.broadcast");
                out.putExtra("attid", attid);
                sendBroadcast(out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter("com.servicedemo4"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
