// Stand-in for the Umeng share and auth SDK (com.umeng.socialize, not served; it needs the QQ and
// WeChat apps and Umeng's servers). QQ sign-in answers for the device's one QQ account, read from the
// system properties qq.uid and qq.name; the callbacks come on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Sign-in and profile: QQ answers with the device's QQ account; other platforms give onError. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        if (platform != SHARE_MEDIA.QQ) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new Throwable("no sign-in for " + platform + " on this device"));
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<String, String>();
                data.put("uid", System.getProperty("qq.uid", "qq_device_user_openid"));
                data.put("name", System.getProperty("qq.name", "QQ用户"));
                data.put("iconurl", "");
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** No platform app answers through activity results here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Nothing is held for an activity. */
    public void release() {
    }
}
