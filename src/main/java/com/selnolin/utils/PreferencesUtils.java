/*
 * Thin wrappers over one private SharedPreferences file. Each write uses commit, which saves
 * synchronously and returns whether the save succeeded, so callers on the main thread wait for the
 * disk.
 */
package com.selnolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息和开关。取不到时：字符串为 ""，整数为 0，布尔为 false。
 */
public class PreferencesUtils {

    /**
     * Renaming this would point every read at a new empty file and lose saved values such as "id".
     */
    private static final String PREFERENCE_NAME = "hezhiyuanfang";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // If the key holds a value that is not a String, SharedPreferences throws
        // ClassCastException.
        return sp(context).getString(key, "");
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
