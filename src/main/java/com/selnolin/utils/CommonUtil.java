/*
 * Static helpers shared across screens: toasts, dp-to-pixel conversion and screen width, app
 * version lookup and comparison, network type, an image directory, TabLayout tab spacing,
 * Universal Image Loader display, and four POST requests. Each request is built with NoHttp, given
 * nonce, timestamp and MD5 signature headers by sign, and queued on the shared CallServer instance
 * with what 1. Results reach the caller through one of the three callback interfaces. Three of the
 * requests read uid from PreferencesUtils key "id", so they expect it to have been saved first.
 */
package com.selnolin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

import java.io.File;

/**
 * 公共工具：提示、尺寸、版本、网络、图片加载，以及几个各处共用的请求（商家分类、加入工作群、心情点赞和评论）。
 */
public class CommonUtil {

    /**
     * Receives the parsed LuXianM from the merchant category request.
     */
    public interface TypeCallBack {
        void doWorks(LuXianM code);
    }

    /**
     * Receives only the code string from the server; used by the join-group and comment requests.
     */
    public interface WorkCallBack {
        void doWorks(String code);
    }

    /**
     * Receives the server code together with the praise status read from the response data.
     */
    public interface zanCallBack {
        void doWorks(String code, String status);
    }

    public static void showToask(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只保留字母和数字，例如 "ab_1 2" 变为 "ab12"
     */
    public static String acountPwdFilter(String str) {
        // A null str throws NullPointerException because there is no check; non-ASCII letters,
        // such as Chinese characters, are removed as well.
        return str.replaceAll("[^a-zA-Z0-9]", "");
    }

    public static int dip2px(Context context, double dpValue) {
        // density is pixels per dp, and adding 0.5 before the int cast rounds to the nearest
        // pixel: 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 当前版本名，取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 asks for no extra package details; NameNotFoundException or any other
            // failure falls to the catch.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 服务器版本比本地新时为 true，按点分隔的数字逐段比较，例如 "1.0" 与 "1.0.1" 为 true
     */
    public static boolean checkVersion(String local, String server) {
        if (local == null || server == null) {
            return false;
        }
        // split takes a regex, so the dot is escaped; without the escape every character would
        // match.
        String[] l = local.trim().split("\\.");
        String[] s = server.trim().split("\\.");
        // A missing segment counts as 0, so "1.0" against "1.0.0" is false. "1.2" against "1.10"
        // compares 2 with 10 and is true. The first differing segment decides, and equal versions
        // end at false.
        for (int i = 0; i < Math.max(l.length, s.length); i++) {
            int a = i < l.length ? toInt(l[i]) : 0;
            int b = i < s.length ? toInt(s[i]) : 0;
            if (a != b) {
                return b > a;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            // Non-digits are stripped first, so "2-beta" reads as 2. A segment with no digits
            // becomes "" and parseInt throws, giving 0; a value above Integer.MAX_VALUE also gives
            // 0.
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 0 无网络，1 WIFI，2 移动网络
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the state is 0.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than WIFI, for example mobile or ethernet, reports 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /**
     * 压缩图片的存放目录
     */
    public static String getPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "hezhiyuanfang/image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 缩短 TabLayout 的指示线：每个标签左右各留出给定的 dp
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of TabLayout is the strip that holds one view per tab; if it is absent,
        // nothing is changed.
        if (tabs.getChildCount() == 0) {
            return;
        }
        // The cast throws ClassCastException if that first child is not a ViewGroup.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // applyDimension converts dp to pixels and the cast truncates: 10 dp at density 2.75 gives
        // 27.5, which becomes 27.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // Padding is cleared so each tab's content fills exactly the space left after the
            // margins.
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip equally between tabs and replaces whatever
            // layout params each tab had before.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void setimg(String url, ImageView img) {
        // Uses the loader's default options; ImageLoader must be initialised with a configuration
        // before this is called.
        ImageLoader.getInstance().displayImage(url, img);
    }

    /**
     * 圆形头像，没有图时显示默认头像
     */
    public static void setimgc(String url, ImageView img) {
        ImageLoader.getInstance().displayImage(url, img, headOptions());
    }

    /**
     * 圆角头像，没有图时显示默认头像
     */
    public static void setimgr(String url, ImageView img) {
        ImageLoader.getInstance().displayImage(url, img, headOptions());
    }

    /**
     * An empty URI or a failed load shows the default portrait, and results are cached in memory
     * and on disk. A new options object is built on every call.
     */
    private static DisplayImageOptions headOptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ct_portrait)
                .showImageOnFail(R.drawable.ct_portrait)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    private static void sign(Request<String> request) {
        String nonc = Nonce.getNonce();
        String timestamp = Nonce.gettimes();
        request.addHeader("XX-Nonce", nonc);
        request.addHeader("XX-Timestamp", timestamp);
        // The signature is the MD5 of timestamp, then nonce, then app token, concatenated in that
        // order; changing the order changes every hash.
        request.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonc + Params.app_token));
    }

    /**
     * 商家分类
     */
    public static void gettype(boolean isDialog, Context context, final TypeCallBack callBack) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.merCartegory, Const.POST);
        sign(request);
        CallServer.getRequestInstance().add(context, 1, request, new CustomHttpListener<LuXianM>(context, true, LuXianM.class) {
            @Override
            public void doWork(LuXianM data, boolean isOne) {
                try {
                    // Any exception thrown by the caller's callback is caught and only printed.
                    callBack.doWorks(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, isDialog);
    }

    /**
     * 加入工作群，回调服务器返回的 code（"1" 为成功）
     */
    public static void addwork(boolean isDialog, Context context, final WorkCallBack callBack, String flockId) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.joinFlock, Const.POST);
        // uid comes from saved preferences and is "" when the key was never written.
        request.add("uid", PreferencesUtils.getString(context, "id"));
        request.add("flock_id", flockId);
        sign(request);
        CallServer.getRequestInstance().add(context, 1, request, codeListener(context, callBack), false, isDialog);
    }

    /**
     * 心情点赞或取消点赞，由服务器切换；回调 code 和点赞后的状态 status（"1" 已赞，"0" 未赞）
     */
    public static void setdianzan(boolean isDialog, Context context, final zanCallBack callBack, String moodId) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.moodPraise, Const.POST);
        request.add("uid", PreferencesUtils.getString(context, "id"));
        request.add("mood_id", moodId);
        sign(request);
        // No class is given, so doWork does nothing here and the result is delivered from
        // onFinally.
        CallServer.getRequestInstance().add(context, 1, request, new CustomHttpListener<String>(context, true, null) {
            @Override
            public void doWork(String data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                String status = "";
                try {
                    // Reads data.status. If obj is null or either field is missing, the exception
                    // is caught and status stays "".
                    status = obj.getJSONObject("data").getString("status");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the superclass handling on every onFinally, so the callback also
                // receives an empty status when parsing fails.
                callBack.doWorks(code, status);
            }
        }, false, isDialog);
    }

    /**
     * 评论心情；toUid 为被回复的人，直接评论时为 ""
     */
    public static void addpldianzan(boolean isDialog, Context context, final WorkCallBack callBack,
                                    String moodId, String toUid, String content) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.addComment, Const.POST);
        request.add("uid", PreferencesUtils.getString(context, "id"));
        request.add("mood_id", moodId);
        // to_uid is sent even when it is empty.
        request.add("to_uid", toUid);
        request.add("content", content);
        sign(request);
        CallServer.getRequestInstance().add(context, 1, request, codeListener(context, callBack), false, isDialog);
    }

    /**
     * 只把服务器返回的 code 交给回调
     */
    private static CustomHttpListener<String> codeListener(Context context, final WorkCallBack callBack) {
        // Shared by join-group and comment. The callback runs in onFinally after the super call,
        // so it gets the code whatever happened in doWork.
        return new CustomHttpListener<String>(context, true, null) {
            @Override
            public void doWork(String data, boolean isOne) {
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                callBack.doWorks(code);
            }
        };
    }
}
