/*
 * Handles JPush broadcasts. A new registration ID is written to the "share_date" preferences under
 * the key "regId", replacing any earlier one. Received messages and notifications are only logged
 * together with their extras. Every other action is ignored.
 */
package com.selmetix.parking_space_map.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.utils.SPUtils;

/**
 * 极光推送的广播：保存注册ID（退出登录时上传），记录收到的消息和通知。
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            String regId = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
            new SPUtils(context, "share_date").putString("regId", regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
                || JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Log.i(TAG, "onReceive: " + action + " " + intent.getExtras());
        }
    }
}
