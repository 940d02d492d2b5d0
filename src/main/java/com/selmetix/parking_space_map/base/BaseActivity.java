/*
 * Gives every screen a shared setup in onCreate, but only when the subclass returns a nonzero
 * layout id. That setup inflates the layout, binds views with ButterKnife, styles the status bar,
 * registers the activity with AppManager, registers a receiver for three JPush actions and locks
 * the screen to portrait. onKeyDown adds a press-Back-twice-to-exit rule that applies only to
 * MainActivity. onDestroy unregisters the receiver when onCreate registered one.
 */
package com.selmetix.parking_space_map.base;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.selmetix.parking_space_map.activity.MainActivity;
import com.selmetix.parking_space_map.receiver.MyReceiver;
import com.selmetix.parking_space_map.utils.AppManager;
import com.selmetix.parking_space_map.utils.StatusBarUtils;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set only when a layout was inflated and left null otherwise; nothing in this class calls
     * unbind on it.
     */
    protected Unbinder unbinder;

    /**
     * 按两次退出应用程序
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips every step below, including receiver registration, so mReceive
        // stays null and onDestroy skips unregistering.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);


            /*StatusBar*/
            StatusBarUtils.setStatusBar(this, false);

            /*AppManager*/
            AppManager.getInstance().addActivity(this);

            /*注册广播*/
            IntentFilter filter = new IntentFilter();
            filter.addAction(JPushInterface.ACTION_MESSAGE_RECEIVED);
            filter.addAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
            filter.addAction(JPushInterface.ACTION_REGISTRATION_ID);
            mReceive = new MyReceiver();
            registerReceiver(mReceive, filter);

            /*Activity屏幕朝向*/
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && this instanceof MainActivity) {
            // 监听/拦截/屏蔽主页的返回键
            if (System.currentTimeMillis() - exitTime > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtils.showShortToast(getApplicationContext(), "再按一次退出程序");
            } else {
                // 退出app
                AppManager.getInstance().exitApp();
            }
            // Back is consumed here on the home screen, so the default handler never finishes it on
            // this key; the other screens go back as usual.
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard matters for subclasses whose getLayoutId returns 0, since unregistering a
        // receiver that was never registered throws.
        if (mReceive != null) {
            unregisterReceiver(mReceive); // 注销推送广播
        }
    }

    /**
     * Written once in onCreate and read in onDestroy, so each activity instance owns exactly one
     * receiver at most.
     */
    private MyReceiver mReceive;

}
