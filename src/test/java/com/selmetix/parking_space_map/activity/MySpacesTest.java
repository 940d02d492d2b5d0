/*
 * Drives the owner's space screens (adding, listing, editing, unbinding, deleting, the rent-period
 * picker and lock control) against the in-JVM server. Bluetooth locks are ParkingLock objects that
 * a test puts in range and then inspects through fields such as password, passwordOn and up. The
 * @Before method turns the default Bluetooth adapter on and grants permissions before each test.
 * Helpers click through dialogs, scanner results and row swipe menus, waiting for each answer on
 * the main looper.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.services.core.ServiceSettings;
import com.selmetix.host.ParkingLock;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.view.WheelView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-32: the owner's spaces and their Bluetooth locks. */
public class MySpacesTest extends AppServerBase {

    /**
     * The lock address used by the bound-lock and lock-control tests.
     */
    private static final String LOCK = "A1:B2:C3:D4:E5:F6";

    @Before
    public void bluetoothOn() {
        // Runs before each test, so every screen finds Bluetooth on and the Bluetooth, camera and
        // storage permissions granted.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The phone knows where it is: a GPS fix by 文三路100号 in Hangzhou. */
    private static void located() {
        // Grants location, enables GPS with a last known location at 30.2776, 120.1334, and makes
        // the geocoder that the map services use answer one address, 文三路100号.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2776);
        fix.setLongitude(120.1334);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setThoroughfare("文三路");
        address.setSubThoroughfare("100号");
        shadowOf(ServiceSettings.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    /** Fills in the new space's form: the picker's place, the estate, the number, the price and a long rent from today. */
    private static void fill(AddParkingActivity add, String locNum) {
        // tap lets the looper run after the click. The picker dialog's 确定 then accepts the place
        // it shows.
        tap(add, R.id.ll_parking_address);
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add, R.id.et_compound_name, "望江新苑");
        type(add, R.id.et_parking_num, locNum);
        type(add, R.id.et_set_amount, "6");
        // The rent time is chosen on RentTimeActivity as a long rent from today. Waiting until
        // tv_rent_time is non-empty ensures the chosen period has reached the form.
        tap(add, R.id.ll_rent_time);
        RentTimeActivity rent = start(RentTimeActivity.class, nextStarted(add));
        tap(rent, R.id.ll_long_rent);
        tap(rent, R.id.tv_ytd_sure);
        tap(rent, R.id.bt_submit);
        waitFor(() -> !text(add, R.id.tv_rent_time).isEmpty());
    }

    /** Scans the lock's QR code: the scanner answers with this text. */
    private static void scan(Activity activity, String text) {
        // The scan button starts the scanner for a result. Answering that request with RESULT_OK
        // and a ScanResult extra acts as the scanned QR code.
        tap(activity, R.id.rl_scan);
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ScanResult", text));
    }

    /** My spaces' list, once the row of this space number shows. */
    private static MyParkingActivity mySpaces(String locNum) {
        // Returns only once the given space's row shows, so the first page has loaded.
        MyParkingActivity mine = start(MyParkingActivity.class);
        row(mine, locNum);
        return mine;
    }

    /** The row of the space number, once the list is laid out: its content, then the left and the right swipe menu. */
    private static ViewGroup row(MyParkingActivity mine, String locNum) {
        RecyclerView list = mine.findViewById(R.id.rv_my_parking);
        // Waits both for the row's text and for no pending adapter updates, so the view found
        // belongs to the final layout and not to a row about to be rebound.
        waitFor(() -> withText(list, "车位编号:" + locNum) != null && !list.hasPendingAdapterUpdates());
        View view = withText(list, "车位编号:" + locNum);
        // Climbs from the text view up to the list's direct child, which is the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (ViewGroup) view;
    }

    /** Clicks the row's right swipe menu item: 0 edit, 1 delete. */
    private static void menu(MyParkingActivity mine, String locNum, int item) {
        ((ViewGroup) row(mine, locNum).getChildAt(2)).getChildAt(item).performClick();
        // Lets the main looper run so the menu item's click handling happens before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row's 解绑 button, confirmed. */
    private static void unbind(MyParkingActivity mine, String locNum) {
        // Clicks the row's unbind button, then presses 确认 in the dialog it opens.
        row(mine, locNum).findViewById(R.id.bt_unwrap).performClick();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    /** The lock drops the Bluetooth link to the phone. */
    static void drop(String address) {
        // Tells each GATT connection the app opened to the device that the link dropped, so the
        // app sees a disconnect.
        for (BluetoothGatt gatt : shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).getBluetoothGatts()) {
            shadowOf(gatt).notifyDisconnection(address);
        }
    }

    /**
     * setCurrentItem selects a wheel by index, not by the value it shows.
     */
    private static void wheel(Activity activity, int id, int item) {
        ((WheelView) activity.findViewById(id)).setCurrentItem(item);
    }

    @Test
    public void addMySpaceWithItsScannedLock() {
        // The lock must be in range before the app connects to it during submit.
        ParkingLock lock = ParkingLock.inRange("A6:B5:C4:D3:E2:F1", true, 90);
        logIn("13800000001");
        located();
        MyParkingActivity mine = start(MyParkingActivity.class);
        tap(mine, R.id.tv_add_parking);
        AddParkingActivity add = start(AddParkingActivity.class, nextStarted(mine));
        fill(add, "F-01");
        // The four-part MAC only fails on submit, with 非法的MAC地址. The full six-part MAC then shows
        // in tv_mac and is accepted.
        scan(add, "{\"mac\":\"A6:B5:C4:D3\"}");
        tap(add, R.id.bt_submit);
        waitForToast("非法的MAC地址");
        scan(add, "{\"mac\":\"A6:B5:C4:D3:E2:F1\"}");
        assertEquals("A6:B5:C4:D3:E2:F1", text(add, R.id.tv_mac));
        tap(add, R.id.bt_submit);
        waitForToast("添加地锁成功");
        // After 添加地锁成功 the screen closes and the lock has its password turned on.
        assertTrue(add.isFinishing());
        assertTrue(lock.passwordOn);
        assertEquals("浙江省杭州市上城区望江新苑", text(row(mySpaces("F-01"), "F-01"), R.id.tv_parking_address));
    }

    @Test
    public void aLockLostWhileBeingSetUpIsReportedAndLeavingStopsLocating() {
        ParkingLock lock = ParkingLock.inRange("A6:B5:C4:D3:E2:F2", true, 90);
        // The lock starts with an empty password. Waiting for 123456 shows the app has written it,
        // and dropping the link at that point makes setup fail.
        lock.password = "";
        logIn("13800000001");
        located();
        ActivityController<AddParkingActivity> controller = Robolectric.buildActivity(AddParkingActivity.class).setup();
        AddParkingActivity add = controller.get();
        fill(add, "F-02");
        scan(add, "{\"mac\":\"A6:B5:C4:D3:E2:F2\"}");
        tap(add, R.id.bt_submit);
        waitFor(() -> "123456".equals(lock.password));
        drop(lock.address);
        waitForToast("添加失败,请重试");
        // The failure must also close the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location updates run while adding and must all stop once the screen is destroyed.
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aBoundLockIsNotAddedAgainNorUnboundOnShelf() {
        // This lock already has its password on and belongs to 13800000005's space. Scanning it on
        // the add form draws the already-bound toast.
        ParkingLock.inRange(LOCK, false, 70).passwordOn = true;
        logIn("13800000005");
        located();
        AddParkingActivity add = start(AddParkingActivity.class);
        fill(add, "A-99");
        scan(add, "{\"mac\":\"" + LOCK + "\"}");
        tap(add, R.id.bt_submit);
        waitForToast("此车位已经被绑定过，不能再次被绑定");

        // B1-018 is on shelf, so unbinding its lock is refused until it is taken off.
        unbind(mySpaces("B1-018"), "B1-018");
        waitForToast("解绑失败，请先下架车位");
    }

    @Test
    public void listAndViewMySpaces() {
        logIn("13800000004");
        MyParkingActivity mine = mySpaces("C2-101");
        assertEquals("浙江省杭州市拱墅区运河人家", text(row(mine, "C2-101"), R.id.tv_parking_address));
        row(mine, "C2-101").findViewById(R.id.rl_parking).performClick();
        ParkingLookActivity look = start(ParkingLookActivity.class, nextStarted(mine));
        // The details screen shows the space's number, price and status. Its short-rent list has
        // seven days, starting with 星期一 open until 23:59.
        assertEquals("C2-101", text(look, R.id.tv_parking_num));
        assertEquals("6.0/H", text(look, R.id.tv_price));
        assertEquals("待租中", text(look, R.id.tv_status));
        RecyclerView days = look.findViewById(R.id.rv_short_rent);
        waitFor(() -> days.getChildCount() > 0);
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("星期一", text(days.getChildAt(0), R.id.tv_week));
        assertEquals("23:59", text(days.getChildAt(0), R.id.tv_end_time));
        tap(look, R.id.tv_connect);
        // The connect button passes the space's lock MAC on to the next screen.
        assertEquals("B1:C2:D3:E4:F5:A6", nextStarted(look).getStringExtra("mac"));
    }

    @Test
    public void eachRowOpensWithItsOwnRentType() {
        logIn("13800000005");
        MyParkingActivity mine = mySpaces("B1-018");
        // Each row's intent carries its own space's rent type: A-07 short and B1-018 long.
        row(mine, "A-07").findViewById(R.id.rl_parking).performClick();
        assertEquals("短期出租", nextStarted(mine).getStringExtra("rentType"));
        row(mine, "B1-018").findViewById(R.id.rl_parking).performClick();
        assertEquals("长期出租", nextStarted(mine).getStringExtra("rentType"));
    }

    @Test
    public void editThePriceAndTakeTheSpaceOffShelf() {
        logIn("13800000005");
        MyParkingActivity mine = mySpaces("E-12");
        // Item 0 of the right menu is edit. The edit form shows the current price and the
        // short-rent schedule.
        menu(mine, "E-12", 0);
        EditParkingActivity edit = start(EditParkingActivity.class, nextStarted(mine));
        assertEquals("5.0/H", text(edit, R.id.et_set_amount));
        assertEquals("六,日;09:00;21:00", text(edit, R.id.tv_rent_time));
        type(edit, R.id.et_set_amount, "9.5");
        // bt_undercarriage takes the space off shelf in the same save as the new price.
        tap(edit, R.id.bt_undercarriage);
        tap(edit, R.id.bt_submit);
        waitForToast("编辑成功");

        mine = mySpaces("E-12");
        menu(mine, "E-12", 0);
        // Reopening edit shows the saved values: amount 9.5 and status 下架.
        Intent again = nextStarted(mine);
        assertEquals(9.5, again.getDoubleExtra("amount", 0), 0);
        assertEquals("下架", again.getStringExtra("status"));
    }

    @Test
    public void unbindALockThenDeleteTheSpace() {
        ParkingLock lock = ParkingLock.inRange("C1:D2:E3:F4:A5:B6", true, 40);
        lock.passwordOn = true;
        logIn("13800000005");
        MyParkingActivity mine = mySpaces("D-301");
        unbind(mine, "D-301");
        View button = row(mine, "D-301").findViewById(R.id.bt_unwrap);
        // Unbinding hides the button and turns the lock's password off.
        waitFor(() -> button.getVisibility() == View.GONE && !lock.passwordOn);

        // Item 1 deletes the space.
        menu(mine, "D-301", 1);
        // showedToast checks every toast, not only the latest, so a later toast cannot hide 删除成功.
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        waitFor(() -> withText(mine.findViewById(R.id.rv_my_parking), "车位编号:D-301") == null);
        // A fresh list, waited on through A-07, must also lack D-301.
        assertNull(withText(mySpaces("A-07").findViewById(R.id.rv_my_parking), "车位编号:D-301"));
    }

    /** Scrolls the list to this row and waits until it shows. */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Waits until the row lies between the first and last visible positions.
        waitFor(() -> layout.findFirstVisibleItemPosition() <= position && position <= layout.findLastVisibleItemPosition());
    }

    /** Each page of my spaces loads once: while scroll callbacks repeat, after coming back, and again after it failed. */
    @Test
    public void mySpacesLoadPageAfterPage() {
        StringBuilder spaces = new StringBuilder("[");
        // Twelve spaces, G-1 to G-12, for 13800000007. With ten rows to a page that makes a full
        // first page and a second page of two.
        for (int i = 1; i <= 12; i++) {
            spaces.append(i == 1 ? "" : ",").append("{\"owner\":\"13800000007\",\"city\":\"杭州市\",\"address\":\"望江新苑\","
                    + "\"pointLat\":30.24,\"pointLon\":120.18,\"locNum\":\"G-" + i + "\",\"unitPrice\":5,\"locStatus\":\"0\","
                    + "\"rentType\":\"长期出租\",\"longPeriodInfo\":\"2024-01-01;2030-12-31\"}");
        }
        server.addSpaces(spaces + "]");
        logIn("13800000007");
        ActivityController<MyParkingActivity> controller = Robolectric.buildActivity(MyParkingActivity.class).setup();
        MyParkingActivity mine = controller.get();
        RecyclerView list = mine.findViewById(R.id.rv_my_parking);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Counting toasts from zero here lets the later checks count only failure toasts.
        ShadowToast.reset();
        // Scrolling to row 9, the last of page 1, loads page 2. The extra scroll callback that
        // follows must not load it a second time, which would push the count past 12.
        scrollTo(list, 9);
        // another scroll callback at the bottom before page 2 answers
        mine.mOnScrollListener.onScrolled(list, 0, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        scrollTo(list, 0);
        // Pause and resume reload page 1, bringing the count back to 10 with no toast shown.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(0, ShadowToast.shownToastCount());
        // no server answers the next page
        System.setProperty("parking.server", "http://127.0.0.1:1");
        // With the server address pointing at port 1 no answer comes, and the failed load must
        // show exactly one toast. The finally block points the app back at the server.
        try {
            scrollTo(list, 9);
            waitFor(() -> ShadowToast.shownToastCount() == 1);
        } finally {
            System.setProperty("parking.server", server.url());
        }
        // Scrolling away and back to row 9 must retry page 2, now answered, so the list again
        // reaches 12.
        scrollTo(list, 0);
        scrollTo(list, 9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void rentalPeriodIsLongOrShort() {
        EditParkingActivity edit = start(EditParkingActivity.class, new Intent().putExtra("lockMac", "A1B2C3D4E5F6"));
        tap(edit, R.id.ll_rent_time);
        RentTimeActivity rent = start(RentTimeActivity.class, nextStarted(edit));
        tap(rent, R.id.ll_long_rent);
        // Wheel indices run from the current year and from the first month and day: year 1, month
        // 1, day 27 is the 28th of February next year. The end date, still unchosen, is earlier,
        // which draws 结束日期不能早于开始日期.
        wheel(rent, R.id.wl_start_year, 1);
        wheel(rent, R.id.wl_start_month, 1);
        wheel(rent, R.id.wl_start_day, 27);
        tap(rent, R.id.tv_ytd_sure);
        waitForToast("结束日期不能早于开始日期");
        // End year 2, month 0, day 30 is the 31st of January two years on. This gives
        // (year+1)-02-28;(year+2)-01-31, and rentType 1 for a long rent.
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
        // Monday and Wednesday, from hour 9 with the start minute left at 00, to 17:30, give
        // 一,三|09:00-17:30 and rentType 2.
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
        // Before connecting, rising is refused with 地锁未连接，无法上升.
        tap(activity, R.id.rb_up);
        waitForToast("地锁未连接，无法上升");
        tap(activity, R.id.bt_connect);
        waitForToast("连接成功");
        ImageView battery = activity.findViewById(R.id.iv_battery);
        // After connecting, the battery icon must become battery2 and the down button must be
        // selected.
        waitFor(() -> battery.getDrawable() != null
                && shadowOf(battery.getDrawable()).getCreatedFromResId() == R.mipmap.battery2);
        assertTrue(activity.findViewById(R.id.rb_down).isSelected());

        // Each move is checked both on the lock's up field and on the selected button.
        tap(activity, R.id.rb_up);
        waitForToast("地锁上升完成");
        assertTrue(lock.up && activity.findViewById(R.id.rb_up).isSelected());
        tap(activity, R.id.rb_down);
        waitForToast("地锁下降完成");
        assertFalse(lock.up);

        // Dropping the link puts the button back to 连接地锁, and rising is refused again.
        drop(LOCK);
        waitFor(() -> "连接地锁".equals(text(activity, R.id.bt_connect)));
        tap(activity, R.id.rb_up);
        waitForToast("地锁未连接，无法上升");
    }
}
