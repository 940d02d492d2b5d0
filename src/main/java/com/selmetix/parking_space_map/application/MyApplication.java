package com.selmetix.parking_space_map.application;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Keeps the application Context for the static helpers (SharedPreferenceUtils) and starts push.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        //极光推送
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
