package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.host.ParkingLock;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.view.WheelView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-32: the owner's spaces and their Bluetooth locks. */
public class MySpacesTest extends AppServerBase {

    private static final String LOCK = "A1:B2:C3:D4:E5:F6";

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the main looper run: ButterKnife drops a second click before the next frame. */
    private static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheel(Activity activity, int id, int item) {
        ((WheelView) activity.findViewById(id)).setCurrentItem(item);
    }

    @Test
    public void rentalPeriodIsLongOrShort() {
        EditParkingActivity edit = start(EditParkingActivity.class, new Intent().putExtra("lockMac", "A1B2C3D4E5F6"));
        tap(edit, R.id.ll_rent_time);
        RentTimeActivity rent = start(RentTimeActivity.class, nextStarted(edit));
        tap(rent, R.id.ll_long_rent);
        wheel(rent, R.id.wl_start_year, 1);
        wheel(rent, R.id.wl_start_month, 1);
        wheel(rent, R.id.wl_start_day, 27);
        tap(rent, R.id.tv_ytd_sure);
        waitForToast("结束日期不能早于开始日期");
        wheel(rent, R.id.wl_end_year, 2);
        wheel(rent, R.id.wl_end_month, 0);
        wheel(rent, R.id.wl_end_day, 30);
        tap(rent, R.id.tv_ytd_sure);
        tap(rent, R.id.bt_submit);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        waitFor(() -> text(edit, R.id.tv_rent_time).equals((year + 1) + "-02-28;" + (year + 2) + "-01-31"));
        assertEquals(1, SharedPreferenceUtils.getIntData("rentType", 0));

        tap(edit, R.id.ll_rent_time);
        rent = start(RentTimeActivity.class, nextStarted(edit));
        tap(rent, R.id.ll_short_rent);
        tap(rent, R.id.cb_monday);
        tap(rent, R.id.cb_wednesday);
        wheel(rent, R.id.wl_start_hour, 9);
        wheel(rent, R.id.wl_end_hour, 17);
        wheel(rent, R.id.wl_end_minute, 30);
        tap(rent, R.id.tv_hm_sure);
        tap(rent, R.id.bt_submit);
        waitFor(() -> text(edit, R.id.tv_rent_time).equals("一,三|09:00-17:30"));
        assertEquals(2, SharedPreferenceUtils.getIntData("rentType", 0));
    }

    @Test
    public void ownLockGoesUpAndDownAndTellsItsBattery() {
        ParkingLock lock = ParkingLock.inRange(LOCK, false, 60);
        ConnectionLockActivity activity = start(ConnectionLockActivity.class, new Intent().putExtra("mac", LOCK));
        tap(activity, R.id.rb_up);
        waitForToast("地锁未连接，无法上升");
        tap(activity, R.id.bt_connect);
        waitForToast("连接成功");
        ImageView battery = activity.findViewById(R.id.iv_battery);
        waitFor(() -> battery.getDrawable() != null
                && shadowOf(battery.getDrawable()).getCreatedFromResId() == R.mipmap.battery2);
        assertTrue(activity.findViewById(R.id.rb_down).isSelected());

        tap(activity, R.id.rb_up);
        waitForToast("地锁上升完成");
        assertTrue(lock.up && activity.findViewById(R.id.rb_up).isSelected());
        tap(activity, R.id.rb_down);
        waitForToast("地锁下降完成");
        assertFalse(lock.up);
    }
}
