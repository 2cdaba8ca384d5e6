/*
 * Runs once when the application process starts. It stores the screen width in a static field,
 * sets up the image loader with default settings, starts the chat SDK only in the main process,
 * and starts push. getCurProcessName supplies the process check by matching this process id
 * against the running app processes.
 */
package com.selnolin.hezhiyuanfang;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * 进程启动时初始化图片加载、聊天和推送，并记下屏幕宽度。
 */
public class App extends Application {

    /**
     * 屏幕宽度（像素）
     */
    public static int wid;

    @Override
    public void onCreate() {
        super.onCreate();
        wid = getResources().getDisplayMetrics().widthPixels;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 聊天只在主进程初始化
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            RongIM.init(this);
        }
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * 当前进程名，找不到时为 null
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
