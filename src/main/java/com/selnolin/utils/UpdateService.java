/*
 * Started service that downloads an APK on a worker thread into the app's external Downloads
 * directory, naming the file after versionCode or "new". onStartCommand checks the intent,
 * prepares the notification channel and shows 0%. The worker then runs download, which streams the
 * file to disk and refreshes the same notification. When it finishes, a main-thread post cancels
 * the notification, toasts the result and stops the service by its start id. START_NOT_STICKY
 * means a download that is killed is not restarted.
 */
package com.selnolin.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.selnolin.hezhiyuanfang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版安装包：extras "url" 为下载地址，"versionCode" 为新版本号。进度显示在通知栏，完成或失败时提示。
 */
public class UpdateService extends Service {

    /**
     * A fixed id makes each showProgress replace the same notification and lets cancel remove it.
     */
    private static final int NOTIFY_ID = 1001;
    private static final String CHANNEL_ID = "update";

    private NotificationManager notificationManager;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a url nothing is downloaded and only this start is stopped.
        if (intent == null || intent.getStringExtra("url") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        // get returns Object, so an int or a String extra both work; 12 gives
        // "hezhiyuanfang_12.apk".
        Object code = intent.getExtras().get("versionCode");
        final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "hezhiyuanfang_" + (code == null ? "new" : code.toString()) + ".apk");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O; creating one that already exists does not
        // add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        showProgress(0);
        // stopSelf(id) stops the service only if this is still the most recent start, so a newer
        // download is not cut off.
        final int id = startId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, apk);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notificationManager.cancel(NOTIFY_ID);
                        Toast.makeText(UpdateService.this, ok ? "下载完成：" + apk.getAbsolutePath() : "下载失败",
                                Toast.LENGTH_SHORT).show();
                        stopSelf(id);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File apk) {
        HttpURLConnection conn = null;
        try {
            File dir = apk.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Connecting and each read time out after 10 seconds.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 returns false before the file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the length is unknown; total is then not positive
            // and no progress updates are shown.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            long done = 0;
            int lastPercent = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                if (total > 0) {
                    // The multiplication is done in long to avoid int overflow: 2,500,000 of
                    // 10,000,000 bytes gives 25.
                    int percent = (int) (done * 100 / total);
                    // 每增加 5% 更新一次通知
                    if (percent >= lastPercent + 5) {
                        // A jump from 0 to 7 shows 7, and the next update waits until at least 12.
                        lastPercent = percent;
                        showProgress(percent);
                    }
                }
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Called on the main thread for 0% and on the download thread afterwards. setOngoing stops the
     * user from swiping the notification away.
     */
    private void showProgress(int percent) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.logo)
                .setContentTitle("正在下载新版本")
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
