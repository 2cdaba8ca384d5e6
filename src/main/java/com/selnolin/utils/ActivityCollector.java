/*
 * Keeps a static list of open Activities so several can be finished together; an entry stays until
 * it is removed here.
 */
package com.selnolin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开的界面，便于一次关闭多个。
 */
public class ActivityCollector {

    /**
     * A plain ArrayList, not synchronized, so it should be used from the main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭并移除该类的所有界面
     */
    public static void removeActivity(Class<?> cls) {
        // Iterates over a copy, because entries are removed from the list inside the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only; subclasses are not matched.
            if (activity.getClass() == cls) {
                activities.remove(activity);
                // Skips Activities that are already finishing, so finish is not called twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears the list after finishing every Activity, so no entry stays behind.
        activities.clear();
    }

    /**
     * 只保留该类的界面，其余全部关闭
     */
    public static void finishAllExceptOne(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities of the given class stay both open and in the list.
            if (activity.getClass() != cls) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
