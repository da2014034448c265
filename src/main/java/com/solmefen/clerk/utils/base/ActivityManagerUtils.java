/*
 * Keeps one process-wide list of open activities. Callers get the shared instance from create,
 * register each activity with addActivity, and later finish one activity or all of them through
 * it.
 */
package com.solmefen.clerk.utils.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的页面
 */
public class ActivityManagerUtils {

    private static ActivityManagerUtils instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManagerUtils create() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public int getCount() {
        return activities.size();
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy because finishActivity removes entries from the list, which would
        // otherwise break this loop.
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}
