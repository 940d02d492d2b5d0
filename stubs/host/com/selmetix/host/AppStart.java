// The start: plays the device that the app runs on (Robolectric is the host). It starts the
// backend replacement, points the app at it, starts the app from its launcher, SplashActivity, as on a fresh install, follows it to the screen it reaches,
// prints that screen's texts and saves a screenshot. Run it with the README's start command.
package com.selmetix.host;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.backend.BackendServer;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("parking.server", server.url());
        System.out.println("Backend replacement: " + server.url());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The device stands in Hangzhou: the home map shows it there.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        here.setTime(System.currentTimeMillis());
        // A device's GPS keeps reporting; here this single fix is all that is simulated.
        shadowOf(lm).simulateLocation(here);

        // Unlike a device, Robolectric starts nothing on its own: setup() runs this activity's
        // lifecycle, and any activity it asks for is only recorded as an intent until follow()
        // builds it.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        report(activity);
        activity = follow(activity);
        report(activity);
        if (activity.findViewById(R.id.bt_experience) != null) {
            activity.findViewById(R.id.bt_experience).performClick();
            activity = follow(activity);
            report(activity);
        }
        screenshot(activity, new File(System.getProperty("start.screenshot", "target/start.png")));
        server.stop();
    }

    private Activity follow(Activity from) {
        // Only 500 ms of main-looper time pass here, so work posted for later than that has not
        // run when the started intent is read, where a device would keep running it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return from;
        }
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Activity reached: " + activity.getClass().getSimpleName());
        System.out.println("  texts shown: " + texts);
    }

    private void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
