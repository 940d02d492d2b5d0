/*
 * Checks the favourites and parking-history screens against the in-JVM server. Data is set up by
 * calling the app's own Retrofit APIs directly, with blockingFirst waiting for each answer, and
 * the RecyclerView rows are then read. form builds request bodies, parked turns an order into a
 * finished trip, and rows waits until the first page is laid out. Logging in again replaces the
 * stored token, so the screens and requests that follow belong to the member who logged in last.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.AddCollectApi;
import com.selmetix.parking_space_map.api.ConfirmOrderApi;
import com.selmetix.parking_space_map.api.CreateOrderApi;
import com.selmetix.parking_space_map.api.PayOrderApi;
import com.selmetix.parking_space_map.bean.ParkingRecordMode;
import com.selmetix.parking_space_map.http.request.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25 and 26: favourites, and the parking history with a trip's details. */
public class HistoryTest extends AppServerBase {

    /** A request's form as test code sends it (the server checks a sign only when one is sent). */
    private static Map<String, String> form(String... keysAndValues) {
        // Takes the varargs pairwise as key then value. For example, form("orderId", "7",
        // "endTime", "x") gives {orderId=7, endTime=x}. It needs an even count, since an odd one
        // would read past the end for the last key's value.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Books space 1 and ends the stay so many milliseconds later, as the app does; returns the order id. */
    private static String parked(String bearer, long millis) {
        // The same pattern formats both the start and the end time, so both times share one
        // format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // Creates the order at space 1 starting now and takes its id from the answer's params.
        // blockingFirst holds the test until the server has answered.
        String orderId = RetrofitClient.builder(CreateOrderApi.class).createAnOrder(bearer, form("carNum", "浙A12345",
                "startTime", format.format(new Date(now)), "parkingLocId", "1", "point_lat", "30.27", "point_lon", "120.13"))
                .blockingFirst().getParams().getOrderId();
        // Confirms the same order with end = now + millis. For example, 7,170,000 ms is 1 h 59 min
        // 30 s, and 1,800,000 ms is 30 min.
        RetrofitClient.builder(ConfirmOrderApi.class).confirmAnOrder(bearer,
                form("orderId", orderId, "endTime", format.format(new Date(now + millis)))).blockingFirst();
        return orderId;
    }

    /** The list once it shows so many rows (the first page fills it after the screen is shown). */
    private static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // Waits on laid-out child views rather than adapter items, so the rows can be read with
        // findViewById right after.
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void favouritesAreListedOpenedAndDeleted() {
        // Requests need the stored token with the "Bearer " prefix in the header.
        String bearer = "Bearer " + logIn("13800000007");
        // This screen is opened before any favourite exists. It must still show no rows after the
        // second screen shows two, so an already open screen does not pick up later data.
        MyCollectionActivity none = start(MyCollectionActivity.class);
        for (String locId : new String[]{"1", "5"}) {
            // Space 1 is added before space 5, and the list shows the newest first, so row 0 is
            // space 5.
            RetrofitClient.builder(AddCollectApi.class).addCollect(bearer, form("parkingLocId", locId)).blockingFirst();
        }
        MyCollectionActivity activity = start(MyCollectionActivity.class);
        RecyclerView list = rows(activity, R.id.rv_my_collection, 2);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_my_collection)).getChildCount());
        View newest = list.getChildAt(0);
        assertEquals("浙江省杭州市拱墅区运河人家 ¥6.00/H 1人评价", text(newest, R.id.tv_place_name) + " "
                + text(newest, R.id.tv_price) + " " + text(newest, R.id.tv_appraise));
        // The row's go-here button starts DestinationActivity with the space's id, lock MAC and
        // short-rent schedule.
        newest.findViewById(R.id.tv_go_here).performClick();
        Intent go = nextStarted(activity, DestinationActivity.class);
        assertEquals("5 B1:C2:D3:E4:F5:A6 一,二,三,四,五,六,日;00:00;23:59", go.getStringExtra("LocId") + " "
                + go.getStringExtra("lockMac") + " " + go.getStringExtra("shortRent"));

        // the row's swipe menu: 取消 only closes it, 删除 deletes the favourite
        ViewGroup menu = (ViewGroup) ((ViewGroup) newest).getChildAt(2);
        // Child 2 of the row is its right swipe menu. Item 0 only closes it, and item 1 deletes,
        // which draws 删除收藏成功.
        menu.getChildAt(0).performClick();
        menu.getChildAt(1).performClick();
        waitForToast("删除收藏成功");
        // Both the open list and a freshly started screen must drop to one row, which is the
        // remaining space 1.
        waitFor(() -> list.getChildCount() == 1);
        RecyclerView again = rows(start(MyCollectionActivity.class), R.id.rv_my_collection, 1);
        assertEquals("浙江省杭州市西湖区文华苑", text(again.getChildAt(0), R.id.tv_place_name));
    }

    @Test
    public void aTripShowsItsRouteCostsAndTheOwnersPhone() {
        // a member with no orders: its history stays empty however late its first page answers
        logIn("13800000006");
        // Opened for a member with no orders, before 13800000001 logs in. The assertion on it
        // comes after the other member's list filled.
        ParkingRecordActivity none = start(ParkingRecordActivity.class);
        String bearer = "Bearer " + logIn("13800000001");
        // two hours at space 1 (文华苑, ¥5/H, owner 13800000005)
        String orderId = parked(bearer, 7170000);

        ParkingRecordActivity activity = start(ParkingRecordActivity.class);
        // The trip of 1 h 59 min 30 s shows as 2.0 in the row.
        RecyclerView list = rows(activity, R.id.rv_parking_record, 1);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv_parking_record)).getChildCount());
        assertEquals("文华苑 2.0", text(list.getChildAt(0), R.id.tv_parking_lot) + " " + text(list.getChildAt(0), R.id.tv_time));
        list.getChildAt(0).performClick();
        // Location permission and GPS are set up before the details screen is built, since it
        // registers location updates (see the check before destroy).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The controller is kept so the lifecycle can later be taken to destroy.
        ActivityController<ItineraryDetailsActivity> controller = Robolectric.buildActivity(ItineraryDetailsActivity.class, nextStarted(activity)).setup();
        ItineraryDetailsActivity trip = controller.get();
        View details = trip.getWindow().getDecorView();
        // The details answer after setup. The total ￥10.00 is 2 h at ¥5/H.
        waitFor(() -> text(details, R.id.tv_total_amount).equals("￥10.00")
                && text(details, R.id.tv_place_name).equals("文华苑"));
        assertEquals(orderId + " 2.00/H", text(details, R.id.tv_order_number) + " "
                + text(details, R.id.tv_hire_hour));
        // the drive route from where the driver set off to the space fills the map
        MapView map = trip.findViewById(R.id.mapView);
        // The map's camera must settle within 0.001 of latitude 30.2738, which shows the route was
        // drawn.
        waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 30.2738) < 0.001);

        // a fresh install: confirming the call asks for the permission, and the call follows once granted
        click(trip, R.id.ll_call);
        // callOnceGranted confirms the dialog, answers the permission request with granted, and
        // returns the call intent, which must dial the owner.
        assertEquals("tel:13800000005", callOnceGranted(trip).getData().toString());

        // With the permission already granted, the dialog, titled with the owner's number, leads
        // straight to the call intent with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(trip, R.id.ll_call);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13800000005", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("tel:13800000005", nextStarted(trip).getData().toString());

        // leaving the trip stops its location updates
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // Listeners existed while the screen was open and must all be gone after destroy.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    private static List<String> orderIds(RecyclerView list) {
        // The order id of each row the adapter holds, in list order.
        return listed(list, ParkingRecordMode.ParkingListBean::getOrderId);
    }

    /** Each page of the history loads once and in turn, up to the last and again after a refresh. */
    @Test
    public void parkingRecordsLoadPageAfterPage() {
        String bearer = "Bearer " + logIn("13800000007");
        List<String> all = new ArrayList<>();
        // Twenty-one paid orders of 30 minutes each. add(0, …) puts the newest first, matching the
        // list, so all.get(0) is the last order made.
        for (int i = 0; i < 21; i++) {
            String orderId = parked(bearer, 1800000);
            RetrofitClient.builder(PayOrderApi.class).payOrder(bearer, form("orderId", orderId)).blockingFirst();
            all.add(0, orderId);
        }
        ParkingRecordActivity activity = start(ParkingRecordActivity.class);
        XRecyclerView list = activity.findViewById(R.id.rv_parking_record);
        // Pages hold ten rows: the first load shows orders 0-9, each scroll to the end adds the
        // next page, and the third page brings the total to 21.
        waitFor(() -> orderIds(list).equals(all.subList(0, 10)));
        scrollToEnd(list);
        waitFor(() -> orderIds(list).equals(all.subList(0, 20)));
        scrollToEnd(list);
        waitFor(() -> orderIds(list).equals(all));

        // Refresh must replace the list with page 1 only. The next scroll must then give exactly
        // 20 rows, with no page loaded twice.
        list.refresh();
        waitFor(() -> orderIds(list).equals(all.subList(0, 10)));
        scrollToEnd(list);
        waitFor(() -> orderIds(list).equals(all.subList(0, 20)));
    }
}
