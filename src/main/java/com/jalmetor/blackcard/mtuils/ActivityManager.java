/*
 * Singleton list of activities registered with pushOneActivity; finishAllActivity finishes each
 * one not already finishing and then empties the list.
 */
package com.jalmetor.blackcard.mtuils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的页面，退出登录时一起关闭
 */
public class ActivityManager {
    private static ActivityManager instance;
    private List<Activity> activityList = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        // Keeps an activity from being listed twice when it registers again.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, since removing during the for-each would throw
        // ConcurrentModificationException.
        activityList.clear();
    }
}
