/*
 * Robolectric tests of the start-up path from SplashActivity to GuideActivity or MainActivity, run
 * without the app server. Each test sets the GPS provider and the coarse location permission
 * before building the splash screen. It then advances the main looper by 300 ms so that any
 * delayed navigation runs, and reads which activity was started next. The tests cover a first and
 * second start, GPS switched off with its dialog, and a denied permission. In each case the app
 * still goes on to the next screen.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.selmetix.parking_space_map.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start, from the splash screen to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // GPS is on by default, so only the test that turns it off sees the GPS dialog.
        setGps(true);
    }

    private void setGps(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private Intent startSplash() {
        // Builds the splash screen and runs it through its whole start-up in one call.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 300 ms so that the splash screen's delayed navigation runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallShowsTheGuideThenTheHomeScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the permission granted beforehand no permission request interrupts the splash
        // screen, and a fresh install leads to the guide.
        Intent guide = startSplash();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.bt_experience).performClick();
        Intent main = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(home.findViewById(R.id.vp_pager));
        assertNotNull(home.findViewById(R.id.key_word));

        // the second start goes straight home
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void gpsOffAsksToTurnItOnAndCancelGoesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        setGps(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message text is read from its standard android.R.id.message view.
        assertEquals("请打开GPS", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Even after the 300 ms wait nothing has started, so navigation waits while the GPS dialog
        // is open.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // The neutral button dismisses the dialog without opening location settings, and the
        // splash screen then goes on to the guide.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(GuideActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedLocationPermissionIsToldAndTheAppGoesOn() {
        // No permission is granted in this test, so the splash screen asks for coarse location
        // itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[0]);
        // Calls the result callback directly with a denial, as the system would after the user
        // refuses.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中给予定位权限,否则无法使用地图导航", ShadowToast.getTextOfLatestToast());
        // After the denial toast the usual 300 ms wait still leads to the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(GuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
