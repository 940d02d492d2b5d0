/*
 * Drives the renting screens end to end against a test server. Each test registers a fresh renter,
 * may book, end or pay orders directly through the HTTP APIs, then starts an activity, taps and
 * types on it, and waits for its toasts, dialogs and next started screen. Signed requests use the
 * current renter's token, so renter() must run before signed(), book(), end() or unfinished(), and
 * each later renter() replaces that token. Location comes from fake GPS fixes set by at(), and the
 * deposit flag and open order live in shared preferences, where the app reads them.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.host.ParkingLock;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.CancelNavigationApi;
import com.selmetix.parking_space_map.api.CommentDetailsApi;
import com.selmetix.parking_space_map.api.ConfirmOrderApi;
import com.selmetix.parking_space_map.api.CreateOrderApi;
import com.selmetix.parking_space_map.api.ExtensionInfoApi;
import com.selmetix.parking_space_map.api.HasNotPayOrderApi;
import com.selmetix.parking_space_map.api.PayOrderApi;
import com.selmetix.parking_space_map.api.RechargeMoneyApi;
import com.selmetix.parking_space_map.api.RegisterApi;
import com.selmetix.parking_space_map.bean.CommentDetailsBean;
import com.selmetix.parking_space_map.bean.NotPayOrderMode;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-24 and 34: renting a space, from its route to paying, rating, help and coupons. */
public class RentingTest extends AppServerBase {

    /** Seed space 1: 文华苑, ¥5/H, long rent 2024-01-01 to 2030-12-31, owner 13800000005, with this lock. */
    private static final String LOCK = "A1:B2:C3:D4:E5:F6";
    /**
     * Static so the count carries across the separate test instances JUnit creates; each renter()
     * call therefore registers a phone number no earlier test has used.
     */
    private static int renters;
    /**
     * Token of the renter last logged in. signed() hashes with it, and every authorised call sends
     * it after "Bearer ", so tests that switch users save and restore it.
     */
    private String token;

    /**
     * Runs before every test, so each screen finds Bluetooth on, location and call permissions
     * granted and the GPS provider enabled, unless a test takes one of these away again.
     */
    @Before
    public void phoneReady() {
        // Without an enabled adapter the lock screen's connect button would have no Bluetooth to
        // use.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The phone is here now (a GPS fix). */
    private static void at(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Sets both the last known location and a live update, so a screen that reads the cached
        // fix and one that listens for updates both see the same place.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. A repeated key keeps its last value.
     */
    private Map<String, String> signed(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The signature is computed before "sign" is put, so it covers only the request fields and
        // the current token, never itself.
        map.put("sign", MD5Util.MD5(map, token));
        return map;
    }

    /** A new user logged in through the app, the deposit paid and yuan in the wallet (test code). */
    private void renter(int yuan) {
        // ++renters runs first, so the first call pads 1 to four digits, giving the suffix 0001;
        // the ninth gives 0009.
        String phone = String.format("1390000%04d", ++renters);
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", "abc12345");
        RetrofitClient.builder(RegisterApi.class).register(form).blockingFirst();
        // From here on, signed requests and authorised calls belong to this new user.
        token = logIn(phone);
        // Marks the deposit as paid in the preferences the app checks before renting.
        SharedPreferenceUtils.setIntData("depositStatus", 1);
        if (yuan > 0) {
            RetrofitClient.builder(RechargeMoneyApi.class).recharge("Bearer " + token,
                    signed("total_fee", yuan + "", "spbill_create_ip", "127.0.0.1", "payType", "1")).blockingFirst();
            // The recharge only creates a payment; the server must confirm it before the money
            // reaches the wallet, and the assertion fails the test if no payment for this phone
            // was waiting.
            assertTrue(server.confirmLatestPayment(phone));
        }
    }

    /**
     * fromNow is in milliseconds and may be negative. The time is formatted in the device's
     * default time zone to the second, the form the order APIs receive here.
     */
    private static String time(long fromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + fromNow));
    }

    /** Books the space as FirmOrderActivity does, and keeps the order as the app does; returns its id. */
    private String book(int locId) {
        // Books at the current time from the same point the other helpers put the phone, and reads
        // the new order id out of the response's params.
        String orderId = RetrofitClient.builder(CreateOrderApi.class).createAnOrder("Bearer " + token, signed("carNum", "浙A12345",
                "startTime", time(0), "parkingLocId", locId + "", "point_lat", "30.27", "point_lon", "120.13"))
                .blockingFirst().getParams().getOrderId();
        SharedPreferenceUtils.setStringData("orderId", orderId);
        SharedPreferenceUtils.setStringData("parkingLocId", locId + "");
        return orderId;
    }

    /** Ends the order as LockControlActivity does, a little under so many hours after it began. */
    private void end(String orderId, int hours) {
        // hours * 3600000L is computed as a long, so large hour counts cannot overflow int. For 2
        // hours the end time is 7,200,000 − 30,000 = 7,170,000 ms ahead, that is 1 h 59 min 30 s.
        RetrofitClient.builder(ConfirmOrderApi.class).confirmAnOrder("Bearer " + token,
                signed("orderId", orderId, "endTime", time(hours * 3600000L - 30000))).blockingFirst();
    }

    /**
     * Asks the server for the renter's unpaid order. Tests expect null once an order is cancelled
     * or paid, and read its status while one is open.
     */
    private NotPayOrderMode.NotPayOrderBean unfinished() {
        return RetrofitClient.builder(HasNotPayOrderApi.class).hasNotPayOrder("Bearer " + token).blockingFirst().getNotPayOrder();
    }

    /** What ParkingFragment sends for space 1 when the phone is at 30.27, 120.13. */
    private static Intent spaceOne() {
        // End coordinates lie beside the start point and match those in lockControl(), so
        // navigation tests can reach them with small moves.
        return new Intent().putExtra("price", "¥5.00/H").putExtra("Address", "文华苑").putExtra("RentEndTime", "2024-01-01-2030-12-31")
                .putExtra("OvertimeUnitPrice", 5.0).putExtra("LocId", "1").putExtra("startLatitude", 30.27).putExtra("startLongitude", 120.13)
                .putExtra("endLatitude", 30.2776).putExtra("endLongitude", 120.1334).putExtra("title", "长期出租")
                .putExtra("onRoad", "文三路398号").putExtra("range", "1022米").putExtra("averageStars", 4.5f).putExtra("lockMac", LOCK)
                .putExtra("longRent", "2024-01-01;2030-12-31").putExtra("snippet", "2024-01-01-2030-12-31");
    }

    /** The screen LockControlActivity is for this order, as NavigationActivity opens it on arrival. */
    private static Intent lockControl(String orderId, int locId) {
        // hitch "1" is passed here; the problem-report test later expects the screen to be
        // reopened with "2".
        return new Intent().putExtra("orderId", orderId).putExtra("parkingLocId", locId + "").putExtra("lockMac", LOCK)
                .putExtra("hitch", "1").putExtra("endLatitude", 30.2776).putExtra("endLongitude", 120.1334);
    }

    /** Connects to the lock and waits until the screen knows whether it is up or down. */
    private static void connect(LockControlActivity activity, String state) {
        // Waits on the connection toast first, then on the down button's label, because the label
        // only changes once the lock reports its position.
        tap(activity, R.id.bt_connect);
        waitForToast("连接成功");
        waitFor(() -> state.equals(text(activity, R.id.rb_down)));
    }

    @Test
    public void aSpaceShowsItsCardAndRentalOnTheMap() {
        // The start extras in spaceOne() point here, so the card and the phone agree on where the
        // renter stands.
        at(30.27, 120.13);
        DestinationActivity activity = start(DestinationActivity.class, spaceOne());
        assertEquals("文华苑", text(activity, R.id.tv_place_name));
        assertEquals("文三路398号", text(activity, R.id.tv_roadway));
        assertEquals("¥5.00/H", text(activity, R.id.tv_yuan_per_hour));
        ViewGroup map = activity.findViewById(R.id.mapView);
        // Tapping the bare map is expected to hide the bottom panel, so the marker tap below has
        // something to show again.
        map.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_where_to).getVisibility());
        View marker = null;
        // Finds the marker by its content description, the space's title; if several match, the
        // last one wins.
        for (int i = 0; i < map.getChildCount(); i++) {
            if ("长期出租".contentEquals(String.valueOf(map.getChildAt(i).getContentDescription()))) {
                marker = map.getChildAt(i);
            }
        }
        // If no marker carried the title, marker is still null and the test fails with a
        // NullPointerException here.
        marker.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_where_to).getVisibility());
        // The panel's rental line shows the longRent extra as given.
        assertEquals("2024-01-01;2030-12-31", text(map, R.id.tv_spine));
    }

    @Test
    public void reserveOnlyWithDepositAndBalance() {
        renter(0);
        at(30.27, 120.13);
        // Undoes the paid deposit renter() just set, so the first tap hits the deposit check.
        SharedPreferenceUtils.setIntData("depositStatus", 0);
        SharedPreferenceUtils.setIntData("idCard_auth", 1);
        DestinationActivity activity = start(DestinationActivity.class, spaceOne());
        tap(activity, R.id.iv_navigation);
        waitForToast("您尚未充值押金，无法租用车位");

        SharedPreferenceUtils.setIntData("depositStatus", 1);
        tap(activity, R.id.iv_navigation);
        // The deposit now passes, but this renter has a zero balance, so the balance dialog is
        // expected.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的余额不足，请充值", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // A second renter with ¥50 replaces the first; a fresh screen is started so nothing cached
        // from the poor renter remains.
        renter(50);
        activity = start(DestinationActivity.class, spaceOne());
        tap(activity, R.id.iv_navigation);
        // The new dialog must differ from the earlier balance dialog, or the wait would pass
        // straight away on the stale one.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FirmOrderActivity firm = start(FirmOrderActivity.class, nextStarted(activity));
        // The first confirm is made with no plate entered, to show the form refuses an empty
        // plate.
        tap(firm, R.id.bt_confirm_go_to);
        waitForToast("车牌号不能为空");
        type(firm, R.id.et_plate_number, "浙A12345");
        tap(firm, R.id.bt_confirm_go_to);
        Intent navigation = nextStarted(firm, NavigationActivity.class);
        assertEquals(LOCK, navigation.getStringExtra("lockMac"));
        // The id sent to navigation must be the order the server now holds as unpaid, so the
        // confirm button really created it.
        assertEquals(unfinished().getOrderId(), navigation.getStringExtra("orderId"));
        // Cancels the order the flow opened, through the same API NavigationActivity uses.
        RetrofitClient.builder(CancelNavigationApi.class).cancelNavigation("Bearer " + token, navigation.getStringExtra("orderId")).blockingFirst();
    }

    @Test
    public void navigationArrivesAtTheLockOrIsCancelled() {
        renter(50);
        String orderId = book(1);
        // Stands exactly at the start extras, so the route's distance and steps can be checked
        // against fixed values.
        at(30.2700, 120.1300);
        NavigationActivity activity = start(NavigationActivity.class, new Intent().putExtra("startLatitude", 30.27)
                .putExtra("startLongitude", 120.13).putExtra("endLatitude", 30.2776).putExtra("endLongitude", 120.1334)
                .putExtra("orderId", orderId).putExtra("parkingLocId", "1").putExtra("lockMac", LOCK).putExtra("state", "1"));
        waitFor(() -> text(activity, R.id.tv_mileage).equals("904米"));
        RecyclerView road = activity.findViewById(R.id.rv_road);
        assertEquals(1, road.getAdapter().getItemCount());
        // A fix within about a hundredth of a thousandth degree of the end point counts as
        // arrival, and the lock screen is expected next.
        at(30.2775, 120.1333);
        Intent lock = nextStarted(activity, LockControlActivity.class);
        assertEquals(orderId, lock.getStringExtra("orderId"));
        assertEquals(LOCK, lock.getStringExtra("lockMac"));

        // A second navigation screen for the same order, built with only the order id and end
        // point, is enough to cancel it.
        NavigationActivity again = start(NavigationActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("endLatitude", 30.2776).putExtra("endLongitude", 120.1334));
        tap(again, R.id.bt_over);
        tap(again, R.id.bt_cancel);
        waitForToast("已取消导航");
        // After cancelling, the renter has no unpaid order left.
        assertNull(unfinished());
    }

    @Test
    public void theLockGoesUpAndDown() {
        // The lock starts down, so once connected the screen offers to raise it, as the label
        // checked in connect shows.
        ParkingLock lock = ParkingLock.inRange(LOCK, false, 80);
        renter(0);
        // An empty order id is enough here: the screen is expected to load the space's details and
        // let the lock be driven without an order.
        LockControlActivity activity = start(LockControlActivity.class, lockControl("", 1));
        waitFor(() -> text(activity, R.id.tv_place_name).equals("文华苑"));
        tap(activity, R.id.cb_collect);
        waitForToast("收藏成功");
        tap(activity, R.id.cb_collect);
        waitForToast("取消收藏成功");
        // Before connecting, lock commands are refused with a toast.
        tap(activity, R.id.rb_down);
        waitForToast("地锁未连接，无法进行操作");
        connect(activity, "地锁上升");
        tap(activity, R.id.rb_down);
        // Raising asks for confirmation first; lowering below does not.
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("地锁上升完成");
        assertTrue(lock.up);
        tap(activity, R.id.rb_down);
        waitForToast("地锁下降完成");
        assertFalse(lock.up);

        // After the lock is dropped through MySpacesTest, the screen is expected to fall back to
        // its connect label and refuse lock commands again.
        MySpacesTest.drop(LOCK);
        waitFor(() -> "连接地锁".equals(text(activity, R.id.bt_connect)));
        tap(activity, R.id.rb_down);
        waitForToast("地锁未连接，无法进行操作");

        // a fresh install: confirming the call asks for the permission, and the call follows once granted
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        tap(activity, R.id.tv_call);
        // The dial URI carries the owner's phone number from the seed space.
        assertEquals("tel:13800000005", callOnceGranted(activity).getData().toString());
    }

    @Test
    public void aShortRentWindowAcrossMidnightIsRentableInside() {
        renter(0);
        at(30.27, 120.13);
        // every day, across midnight, holding now an hour or more from either end
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String window = hour < 12 ? String.format("一二三四五六日;23:00;%02d:00", hour + 2)
                : String.format("一二三四五六日;%02d:00;01:00", hour - 1);
        // Turns space 1 into a short-rent space by replacing the title, clearing the long-rent
        // range and adding the window.
        DestinationActivity activity = start(DestinationActivity.class, spaceOne().putExtra("title", "短期出租")
                .putExtra("longRent", "").putExtra("shortRent", window));
        tap(activity, R.id.iv_navigation);
        // rentable: the wallet is asked, and its empty balance answers
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
    }

    @Test
    public void leavingEndsTheOrder() {
        // The lock starts up, so on connecting the screen offers to lower it.
        ParkingLock.inRange(LOCK, true, 80);
        renter(0);
        String orderId = book(1);
        LockControlActivity activity = start(LockControlActivity.class, lockControl(orderId, 1));
        connect(activity, "地锁下降");
        tap(activity, R.id.bt_leave);
        // Leaving asks for confirmation; the payment screen follows only after the positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent payment = nextStarted(activity, ConfirmPaymentActivity.class);
        assertEquals(orderId, payment.getStringExtra("orderId"));
        // After leaving, the order is still unpaid, now with status 2.
        assertEquals(2, unfinished().getOrderStatus());
    }

    @Test
    public void payWithTheCouponThenWithoutAndRate() {
        // ¥30 covers the ¥10 order paid below and leaves ¥20 at the end.
        renter(30);
        String orderId = book(1);
        end(orderId, 2);
        ConfirmPaymentActivity payment = start(ConfirmPaymentActivity.class, new Intent().putExtra("orderId", orderId).putExtra("parkingLocId", "1"));
        // Ending a little under two hours after start at ¥5/H is expected to show ¥10.00 due.
        waitFor(() -> text(payment, R.id.tv_balance_payment).equals("￥10.00"));
        tap(payment, R.id.bt_use_coupon);
        MyTicketCardActivity cards = start(MyTicketCardActivity.class, nextStarted(payment));
        RecyclerView list = cards.findViewById(R.id.rv_my_ticket_card);
        // The new user's only coupon, checked in the last test, is the single row here.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ConfirmPaymentActivity withCoupon = start(ConfirmPaymentActivity.class, nextStarted(cards));
        // The coupon waives the full ¥10, so nothing is taken from the balance.
        waitFor(() -> text(withCoupon, R.id.tv_balance_payment).equals("￥0.00"));
        assertEquals("￥10.00", text(withCoupon, R.id.tv_waiver));
        tap(withCoupon, R.id.bt_confirm_pay);
        waitForToast("支付成功");
        // the used coupon leaves the coupon list when it is refreshed
        ((XRecyclerView) list).refresh();
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        orderId = book(1);
        end(orderId, 2);
        ConfirmPaymentActivity second = start(ConfirmPaymentActivity.class, new Intent().putExtra("orderId", orderId).putExtra("parkingLocId", "1"));
        waitFor(() -> text(second, R.id.tv_balance_payment).equals("￥10.00"));
        // Clears earlier toasts so the next wait matches this payment's success toast, not the
        // first one's.
        ShadowToast.reset();
        tap(second, R.id.bt_confirm_pay);
        waitForToast("支付成功");
        // After paying, a rating popup is expected; three stars are set and submitted through the
        // bar's click.
        RatingBar stars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_bar);
        stars.setRating(3);
        stars.performClick();
        waitForToast("评价成功");
        nextStarted(second, MainActivity.class);
        assertNull(unfinished());
        // 30 − 0 − 10 = 20: the coupon paid the first order and the balance the second.
        assertEquals(20, RetrofitClient.builder(ExtensionInfoApi.class).getExtensionInfo("Bearer " + token).blockingFirst().getTotalMoney(), 0);
        CommentDetailsBean spot = RetrofitClient.builder(CommentDetailsApi.class).commentDetails("Bearer " + token, signed("parkinglocId", "1")).blockingFirst();
        assertEquals(3, spot.getCommentNum());
        // The count rising to 3 and the average falling to 4.0 match two earlier ratings averaging
        // 4.5: (4.5 × 2 + 3) / 3 = 4.0.
        assertEquals(4.0, spot.getAverageStars(), 0);
    }

    @Test
    public void onlyAFreeSpaceIsBookedAndOnlyTheBalancePays() {
        renter(5);
        // Keeps the first renter's token, since the next renter() call overwrites it.
        String first = token;
        String orderId = book(1);
        renter(0);
        CreateOrderApi api = RetrofitClient.builder(CreateOrderApi.class);
        for (String locId : new String[]{"1", "2"}) {
            // The second renter, with no balance, is expected to get status 10011 for both the
            // booked space 1 and space 2.
            assertEquals(10011, api.createAnOrder("Bearer " + token, signed("carNum", "浙A54321", "startTime", time(0),
                    "parkingLocId", locId, "point_lat", "30.27", "point_lon", "120.13")).blockingFirst().getStatus());
        }
        // Switches back so end() and the payment are signed and authorised as the order's owner.
        token = first;
        end(orderId, 2);
        JsonObject paid = RetrofitClient.builder(PayOrderApi.class).payOrder("Bearer " + token, signed("orderId", orderId)).blockingFirst();
        // About two hours at ¥5/H costs ¥10, more than the ¥5 in the wallet, so payment is refused
        // with the low-balance message.
        assertEquals("余额不足，请充值", paid.get("message").getAsString());
    }

    @Test
    public void anUnfinishedOrderIsResumed() {
        ParkingLock.inRange(LOCK, true, 80);
        renter(50);
        String orderId = book(1);
        DestinationActivity activity = start(DestinationActivity.class, spaceOne());
        // With an order already open, tapping navigate resumes it on the lock screen instead of
        // booking again.
        tap(activity, R.id.iv_navigation);
        Intent lock = nextStarted(activity, LockControlActivity.class);
        assertEquals(orderId, lock.getStringExtra("orderId"));
        connect(start(LockControlActivity.class, lock), "地锁下降");

        // Once the order is ended, the same tap is expected to lead to payment, which still
        // carries the lock's address.
        end(orderId, 1);
        tap(activity, R.id.iv_navigation);
        Intent payment = nextStarted(activity, ConfirmPaymentActivity.class);
        assertEquals(LOCK, payment.getStringExtra("lockMac"));
    }

    @Test
    public void aProblemIsReportedWithAPhotoAndTheOrderWaitsForReview() {
        renter(0);
        // Uses space 5 rather than space 1, with a matching lock screen.
        String orderId = book(5);
        LockControlActivity activity = start(LockControlActivity.class, lockControl(orderId, 5));
        tap(activity, R.id.tv_customer_service);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_other_problem).performClick();
        OtherProblemsActivity problems = start(OtherProblemsActivity.class, nextStarted(activity));
        assertEquals(orderId, text(problems, R.id.tv_order_number));
        tap(problems, R.id.iv_take_photos);
        // Photo taking opens another screen for a result; its request intent is fed back below
        // with a picked image.
        Intent pick = shadowOf(problems).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/1");
        // Registers three bytes under the content URI, so the screen can open the image it is
        // handed.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(problems).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, ((RecyclerView) problems.findViewById(R.id.rv_pictures)).getAdapter().getItemCount());
        type(problems, R.id.et_describing_problems, "地锁无法升起");
        tap(problems, R.id.bt_commit);
        waitForToast("提交成功，请等待客服处理");
        // Submitting the report moves the order to status 3.
        assertEquals(3, unfinished().getOrderStatus());

        Intent hitch = nextStarted(problems);
        // The report sends the renter back to the lock screen with hitch "2" instead of the "1" it
        // was opened with.
        assertEquals("2", hitch.getStringExtra("hitch"));
        LockControlActivity back = start(LockControlActivity.class, hitch);
        tap(back, R.id.bt_leave);
        MainActivity main = start(MainActivity.class, nextStarted(back));
        // Leaving with a reported problem goes to the main screen flagged as abnormal, which shows
        // the awaiting-review toast.
        assertEquals(1, main.getIntent().getIntExtra("abnormal", 0));
        waitForToast("订单异常，等待客服审核");
    }

    @Test
    public void aNewUserHoldsTheFirstOrderCoupon() {
        renter(0);
        MyTicketCardActivity cards = start(MyTicketCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_my_ticket_card);
        // A renter who has only registered and logged in already holds exactly one coupon.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("首次免单券", text(list.getChildAt(0), R.id.tv_coupon_type));
    }
}
