/* Stand-in for the JPush SDK (not served by Maven Central): there is no push server; the calls are
   recorded: the alias set (null once deleted) and whether pushing is stopped. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static volatile String alias;
    public static volatile boolean pushStopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
