/*
 * Robolectric tests of the Me page against AppServerBase's server. home() logs in, runs
 * MainActivity through setup and switches to the page with the 我的 tab. It returns the
 * ActivityController so tests can later pause, resume, stop or destroy the screen. One test pays
 * the deposit and has the server confirm it before the rows unlock. Another counts location
 * listeners across lifecycle steps. A third makes favourites and an order through the API clients,
 * then reads the panels.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.DepositRechargeActivity;
import com.selmetix.parking_space_map.activity.InviteFriendsActivity;
import com.selmetix.parking_space_map.activity.MainActivity;
import com.selmetix.parking_space_map.activity.MyParkingActivity;
import com.selmetix.parking_space_map.api.AddCollectApi;
import com.selmetix.parking_space_map.api.ConfirmOrderApi;
import com.selmetix.parking_space_map.api.CreateOrderApi;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me page (page 0 of the home screen): the deposit gate, the status label and the rows. */
public class MePageTest extends AppServerBase {

    private static final String PHONE = "13800000006";

    /** Logs in as the app does, then opens the home screen. */
    /** Logs in, opens the home screen and goes to the Me page with 我的. */
    private static ActivityController<MainActivity> home(String phone) {
        logIn(phone);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.tv_me);
        assertEquals(0, ((ViewPager) controller.get().findViewById(R.id.vp_pager)).getCurrentItem());
        return controller;
    }

    @Test
    public void depositGateOpensMyParkingOnceTheDepositIsPaid() {
        ActivityController<MainActivity> controller = home(PHONE);
        MainActivity main = controller.get();
        // Unpaid, the label offers a top-up and the My parking row only shows a toast.
        assertEquals("押金充值", text(main, R.id.tv_status));
        click(main, R.id.rl_my_parking);
        waitForToast("未充值押金，此功能不能用");

        // test code pays: the Alipay stand-in answers paid, and the gateway's confirmation reaches the server
        DepositRechargeActivity deposit = start(DepositRechargeActivity.class);
        installApp("com.eg.android.AlipayGphone");
        click(deposit, R.id.rl_alipay);
        waitFor(() -> true);
        payWithAlipay(deposit, R.id.bt_to_recharge);
        // True only when the server had a pending payment for this account to confirm.
        assertTrue(server.confirmLatestPayment(PHONE));
        // The screen is paused and resumed so the page can read the status again; the next check
        // expects the refund label.
        controller.pause().resume();
        assertEquals("押金退还", text(main, R.id.tv_status));
        waitFor(() -> true);
        // With the deposit paid, the rows pass the gate: favourites and records report none yet,
        // and My parking now opens MyParkingActivity.
        click(main, R.id.rl_my_collection);
        waitForToast("你没有收藏记录");
        click(main, R.id.rl_parking_record);
        waitForToast("你没有停车记录");
        click(main, R.id.rl_my_parking);
        nextStarted(main, MyParkingActivity.class);

        click(main, R.id.rl_invite_friends);
        assertEquals("您的专属邀请码ZHOU06", text(main, R.id.tv_invite_code));
        waitFor(() -> true);
        click(main, R.id.ll_invite_friends_spread);
        nextStarted(main, InviteFriendsActivity.class);
    }

    @Test
    public void locationUpdatesStopWhenTheHomeScreenStopsOrCloses() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<MainActivity> controller = home(PHONE);
        // Baseline taken after resume. A stop and start round must leave the same count, so no
        // listener piles up.
        int clients = shadowOf(lm).getLocationUpdateListeners().size();
        controller.pause().stop().start().resume();
        assertEquals(clients, shadowOf(lm).getLocationUpdateListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void quickListsShowTheFavouritesAndTheParkingRecords() {
        MainActivity main = home("13800000005").get();
        // favourites at spaces 1 (文华苑) and 5 (运河人家) and a two-hour stay at space 5, as the app's other screens make them
        String bearer = "Bearer " + SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> form = new HashMap<>();
        form.put("parkingLocId", "1");
        RetrofitClient.builder(AddCollectApi.class).addCollect(bearer, form).blockingFirst();
        // The form is reused: put swaps space 1 for 5, and the order below still carries
        // parkingLocId 5, so the stay is at 运河人家.
        form.put("parkingLocId", "5");
        RetrofitClient.builder(AddCollectApi.class).addCollect(bearer, form).blockingFirst();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        form.put("startTime", format.format(new Date()));
        form.put("carNum", "浙A12345");
        form.put("point_lat", "30.27");
        form.put("point_lon", "120.13");
        String orderId = RetrofitClient.builder(CreateOrderApi.class).createAnOrder(bearer, form)
                .blockingFirst().getParams().getOrderId();
        // Cleared so that the confirmation sends only the order id and the end time.
        form.clear();
        form.put("orderId", orderId);
        // 7170000 ms is 1 h 59 min 30 s, about 1.99 h, which the record is expected to show as
        // 2.0.
        form.put("endTime", format.format(new Date(System.currentTimeMillis() + 7170000)));
        RetrofitClient.builder(ConfirmOrderApi.class).confirmAnOrder(bearer, form).blockingFirst();

        click(main, R.id.rl_my_collection);
        // The first slot shows 运河人家, the favourite added last. Unticking it removes it and hides
        // that slot.
        waitFor(() -> "浙江省杭州市拱墅区运河人家".equals(text(main, R.id.tv_collect)));
        click(main, R.id.cb_collect);
        waitForToast("取消收藏成功");
        assertEquals(View.GONE, main.findViewById(R.id.rl_collection).getVisibility());
        // opened again, the panel lists the one favourite left
        tap(main, R.id.rl_my_collection);
        tap(main, R.id.rl_my_collection);
        waitFor(() -> "浙江省杭州市西湖区文华苑".equals(text(main, R.id.tv_collect)));
        assertEquals(View.GONE, main.findViewById(R.id.rl_collection2).getVisibility());

        click(main, R.id.rl_parking_record);
        waitFor(() -> "运河人家 2.0".equals(text(main, R.id.tv_parking1) + " " + text(main, R.id.tv_time1)));
        click(main, R.id.rl_parking);
        assertEquals(orderId, nextStarted(main).getStringExtra("orderId"));
    }
}
