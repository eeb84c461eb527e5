/*
 * Static list of live activities in the order they were added; the last one added and not yet
 * removed counts as the top.
 */
package com.taltalio.commonsdk.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的Activity
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getTopActivity() {
        // Null when the list is empty.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 进入登录页时关闭其它所有页面
     */
    public static void EndLogin(Activity login) {
        // Iterates a copy, because finishing an activity may lead to removeActivity changing the
        // list while the loop runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != login && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
