package com.selmetix.parking_space_map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.selmetix.backend.BackendServer;
import com.selmetix.parking_space_map.activity.LoginActivity;
import com.selmetix.parking_space_map.activity.MainActivity;
import com.selmetix.parking_space_map.base.BaseAdapter;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the backend replacement, started in this JVM; the setting points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppServerBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("parking.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("parking.server");
    }

    /** Runs the main looper, where the app's requests answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the screen with the intent its caller sends: created, started, resumed and shown. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen with an intent addressed to it and no extras. */
    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Logs in with the password screen, as a user does before the screens that need it; returns the access token it stored. */
    protected static String logIn(String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("phone", phone));
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.bt_login);
        nextStarted(login, MainActivity.class);
        return SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
    }

    /** Installs another app (WeChat, QQ, Alipay) on the device. */
    protected static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Waits for the next activity that {@code from} starts, and takes it. */
    protected static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the next activity that {@code from} starts, checks it is a {@code type}, and takes it. */
    protected static Intent nextStarted(Activity from, Class<?> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the next screen {@code from} started, which must be a {@code type}. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        return start(type, nextStarted(from, type));
    }

    /** Clicks the button that pays with Alipay while the Alipay stand-in answers paid, and waits for 支付成功. */
    protected static void payWithAlipay(Activity activity, int button) {
        PayTask.paidForTests = true;
        try {
            click(activity, button);
            waitForToast("支付成功");
        } finally {
            PayTask.paidForTests = false;
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Clicks, then lets the main looper run: ButterKnife drops a second click before the next frame. */
    protected static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view under root that shows this text, then lets the main looper run. */
    protected static void press(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under {@code view}, itself included, that shows this text, or null. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the list to its last row and lets it come to rest there, as a user does to load more. */
    protected static void scrollToEnd(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == last);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Confirms the call dialog, and grants the phone permission that the activity then asks for.
     * Returns the intent that it starts next.
     */
    protected static Intent callOnceGranted(Activity activity) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return nextStarted(activity);
    }

    /** One field of each row that the list's adapter holds, in order. */
    @SuppressWarnings("unchecked")
    protected static <T, R> List<R> listed(RecyclerView list, Function<T, R> field) {
        List<R> values = new ArrayList<>();
        for (T row : ((BaseAdapter<T>) list.getAdapter()).getListData()) {
            values.add(field.apply(row));
        }
        return values;
    }

    /** The text the view with this id under {@code root} shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text the view with this id on the screen shows. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
