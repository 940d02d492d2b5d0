/*
 * Process-wide registry of started activities. Screens register themselves through addActivity on
 * the lazily created singleton, and exitApp finishes every registered activity that is not already
 * finishing, then empties the stack.
 */
package com.selmetix.parking_space_map.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the started activities so that the app can be left from any screen.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 退出应用程序：结束所有Activity
     */
    public void exitApp() {
        for (Activity activity : activityStack) {
            // Skipping activities that are already finishing avoids calling finish() a second time
            // on screens that are closing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
