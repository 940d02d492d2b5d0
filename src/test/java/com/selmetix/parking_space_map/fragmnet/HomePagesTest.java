/*
 * Robolectric tests of the home screen's map page and parking-list page, run against the server
 * that AppServerBase provides. A test may first add spaces to that server as JSON built by
 * space(). openHome then logs in, fakes a GPS fix and a geocoder answer, starts MainActivity and
 * waits for the map to draw. Markers are found by matching a child's content description to a
 * space's address, list rows are read back as addresses, and each check after an action polls with
 * waitFor until the views match.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.ServiceSettings;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.maning.library.zxing.CaptureActivity;
import com.selmetix.parking_space_map.AppServerBase;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.activity.DestinationActivity;
import com.selmetix.parking_space_map.activity.MainActivity;
import com.selmetix.parking_space_map.bean.SearchParkingBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: the home map and the parking list, against the seed's spaces in 杭州 and some added here. */
public class HomePagesTest extends AppServerBase {

    /** A space on shelf, in the seed's form, owned by 13800000004. */
    private static String space(String address, String city, double lat, double lon, int price, double stars) {
        // The format string names city before address, so the arguments go in that order even
        // though the parameters put address first. Locale.ROOT keeps the %d price in ASCII digits,
        // and lat, lon and stars go through %s, so 30.2906 is written exactly as Double.toString
        // gives it.
        return String.format(Locale.ROOT, "{\"owner\":\"13800000004\",\"city\":\"%s\",\"address\":\"%s\",\"pointLat\":%s,"
                + "\"pointLon\":%s,\"locNum\":\"1\",\"unitPrice\":%d,\"locStatus\":\"1\",\"rentType\":\"长期出租\","
                + "\"longPeriodInfo\":\"2024-01-01;2030-12-31\",\"averageStars\":%s}", city, address, lat, lon, price, stars);
    }

    private static Address place(String name, String city, double lat, double lon) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setLocality(city);
        address.setLatitude(lat);
        address.setLongitude(lon);
        return address;
    }

    /** Logs in, puts the device at the point and lets the geocoder answer with the place; opens the home screen once located. */
    private static MainActivity openHome(String phone, double lat, double lon, Address place) {
        logIn(phone);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        ((ShadowGeocoder) Shadow.extract(ServiceSettings.getGeocoder(app))).setFromLocation(Arrays.asList(place));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated before MainActivity starts, so the GPS provider already holds it as
        // its last known location when the screen first asks.
        shadowOf(manager).simulateLocation(here);
        MainActivity main = start(MainActivity.class);
        MapView map = main.findViewById(R.id.mapView);
        waitFor(() -> map.getChildCount() > 0);
        return main;
    }

    /** The marker the map shows for the space at that address, or null. */
    private static View marker(MapView map, String address) {
        // Linear scan over the map's direct children; the first match wins, and calling equals on
        // the address keeps a child with no description from throwing.
        for (int i = 0; i < map.getChildCount(); i++) {
            if (address.equals(map.getChildAt(i).getContentDescription())) {
                return map.getChildAt(i);
            }
        }
        return null;
    }

    /** The addresses the parking list shows, in order. */
    private static List<String> rows(XRecyclerView list) {
        return listed(list, SearchParkingBean.ParkingInfoDtoListBean::getLocAddress);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void search(MainActivity main, String keyword) {
        type(main, R.id.key_word, keyword);
        click(main, R.id.tv_search);
    }

    @Test
    public void mapShowsNearbySpacesTheirCardAndPlacesSearched() {
        // 东站停车场 sits at 30.2906, 120.2133, about 0.073° of longitude (roughly 7 km) east of the
        // device. It is expected to be missing from the first map and to appear only once the
        // search moves to the station.
        server.addSpaces("[" + space("东站停车场", "杭州市", 30.2906, 120.2133, 7, 0) + "]");
        MainActivity main = openHome("13800000001", 30.28, 120.14, place("杭州东站", "杭州市", 30.2906, 120.2133));
        MapView map = main.findViewById(R.id.mapView);
        View page = (View) map.getParent();
        waitFor(() -> marker(map, "江南名府") != null && marker(map, "运河人家") != null);
        assertNull(marker(map, "东站停车场"));

        marker(map, "江南名府").performClick();
        // The card shows the seed's 江南名府: its road, the hourly price with two decimals in the ¥…/H
        // form, and 5 stars compared with delta 0.
        assertEquals("天目山路160号", text(page, R.id.tv_roadway));
        assertEquals("¥5.00/H", text(page, R.id.tv_yuan_per_hour));
        assertEquals(5f, ((RatingBar) page.findViewById(R.id.rb_bar)).getRating(), 0);
        page.findViewById(R.id.iv_navigation).performClick();
        // The intent targets DestinationActivity and carries the lock MAC, the rent type as title,
        // the short-rent days and hours, and the card's own distance text. The start latitude is
        // exactly the simulated fix, and the end latitude is the space's stored 30.282.
        Intent destination = nextStarted(main, DestinationActivity.class);
        assertEquals("D1:E2:F3:A4:B5:C6", destination.getStringExtra("lockMac"));
        assertEquals("短期出租", destination.getStringExtra("title"));
        assertEquals("六,日;09:00;21:00", destination.getStringExtra("shortRent"));
        assertEquals(text(page, R.id.tv_distance), destination.getStringExtra("range"));
        assertEquals(30.28, destination.getDoubleExtra("startLatitude", 0), 0);
        assertEquals(30.282, destination.getDoubleExtra("endLatitude", 0), 0);

        page.findViewById(R.id.ll_scan).performClick();
        Intent scan = nextStarted(main, CaptureActivity.class);
        // CaptureActivity's result is fed back as RESULT_OK with a JSON ScanResult holding a lock
        // MAC. The app is expected to match that MAC to the seed's 运河人家 and start a screen with
        // that address.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ScanResult", "{\"mac\":\"B1:C2:D3:E4:F5:A6\"}"));
        assertEquals("运河人家", nextStarted(main).getStringExtra("Address"));

        // Typing alone, without pressing search, brings up the tips list, here with exactly one
        // tip.
        type(main, R.id.key_word, "东站");
        RecyclerView tips = page.findViewById(R.id.rv_route_inputs);
        waitFor(() -> tips.getChildCount() == 1);
        assertEquals("杭州东站", text(tips, R.id.tv_search));
        // Choosing the tip moves the search to the station: its car park appears and 江南名府, near
        // the device, drops off the map.
        tips.getChildAt(0).performClick();
        waitFor(() -> marker(map, "东站停车场") != null);
        assertNull(marker(map, "江南名府"));
    }

    @Test
    public void parkingListSearchesSortsAndKeepsHistory() {
        // 西溪车位 (price 3, 3.5 stars) joins the Hangzhou list. 外滩车位 (price 1, 5 stars) is in 上海市 and
        // appears in none of the expected orders below, though it would lead both sorts.
        server.addSpaces("[" + space("西溪车位", "杭州市", 30.27, 120.12, 3, 3.5) + ","
                + space("外滩车位", "上海市", 31.24, 121.49, 1, 5) + "]");
        MainActivity main = openHome("13800000001", 30.2905, 120.148, place("运河", "杭州市", 30.2905, 120.148));
        click(main, R.id.tv_switch);
        XRecyclerView list = main.findViewById(R.id.rv_park);
        View page = (View) list.getParent();
        waitFor(() -> rows(list).equals(Arrays.asList("运河人家", "江南名府", "文华苑", "西溪车位")));
        page.findViewById(R.id.tv_price).performClick();
        // Price sort puts 西溪车位 at 3 ahead of 江南名府 at 5, the ¥5.00/H seen on its card, so the
        // cheapest comes first.
        waitFor(() -> rows(list).equals(Arrays.asList("西溪车位", "江南名府", "文华苑", "运河人家")));
        page.findViewById(R.id.tv_appraise).performClick();
        // Rating sort runs the other way: 江南名府 with 5 stars leads and 西溪车位 with 3.5 comes last.
        waitFor(() -> rows(list).equals(Arrays.asList("江南名府", "文华苑", "运河人家", "西溪车位")));

        search(main, "西湖");
        waitFor(() -> rows(list).equals(Arrays.asList("江南名府", "文华苑")));
        search(main, "运河");
        waitFor(() -> rows(list).equals(Arrays.asList("运河人家")));
        ViewGroup tags = page.findViewById(R.id.tfl_fg_parking_list);
        // Tags keep search order, oldest first, and clicking a tag runs its keyword again.
        assertEquals(Arrays.asList("西湖", "运河"), texts(tags));
        tags.getChildAt(0).performClick();
        waitFor(() -> rows(list).equals(Arrays.asList("江南名府", "文华苑")));

        page.findViewById(R.id.tv_history_search).performClick();
        waitForToast("清除搜索历史成功");
        assertEquals(0, tags.getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_history_search).getVisibility());
    }

    @Test
    public void historyKeepsTheLastSixKeywordsOnce() {
        MainActivity main = openHome("13800000001", 30.2905, 120.148, place("运河", "杭州市", 30.2905, 120.148));
        click(main, R.id.tv_switch);
        // Trace: 一 to 六 fill six slots, and 七 drops the oldest, 一. The second 三 is already
        // present, so it is neither added again nor moved to the end, and it stays second.
        for (String keyword : new String[]{"一", "二", "三", "四", "五", "六", "七", "三"}) {
            search(main, keyword);
        }
        assertEquals(Arrays.asList("二", "三", "四", "五", "六", "七"), texts(main.findViewById(R.id.tfl_fg_parking_list)));
    }

    /** Load more asks for the next page of the search shown, with its keyword. */
    @Test
    public void loadMoreAddsTheNextPageOfTheSameSearch() {
        // Thirteen Ningbo spaces: a car park at the device's point, and 宁波车位1 to 12, each 0.001°
        // (about 111 m) further north. Their distance order therefore matches their numbers.
        StringBuilder spaces = new StringBuilder("[" + space("宁波停车场", "宁波市", 29.87, 121.55, 5, 0));
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            spaces.append(',').append(space("宁波车位" + i, "宁波市", 29.87 + i * 0.001, 121.55, 5, 0));
            expected.add("宁波车位" + i);
        }
        server.addSpaces(spaces + "]");
        MainActivity main = openHome("13800000001", 29.87, 121.55, place("宁波", "宁波市", 29.87, 121.55));
        click(main, R.id.tv_switch);
        XRecyclerView list = main.findViewById(R.id.rv_park);
        waitFor(() -> rows(list).contains("宁波停车场"));
        search(main, "车位");
        // 宁波停车场 does not contain 车位, so it drops out. Only the first ten matches arrive, since a
        // page holds ten rows.
        waitFor(() -> rows(list).equals(expected.subList(0, 10)));
        // Scrolling to row 9, the last one loaded, then reporting the scroll as idle makes
        // XRecyclerView load more. The second page must append 车位11 and 车位12 under the same
        // keyword rather than reload the unfiltered list.
        list.scrollToPosition(9);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 9);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list).equals(expected));
    }
}
