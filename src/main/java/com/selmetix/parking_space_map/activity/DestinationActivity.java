/*
 * Shows a parking space's destination on a map, tracks the device's position and, on each location
 * fix, plans and draws a driving route from there to the space. Everything starts in onCreate,
 * which reads the space's coordinates, price, rent window and lock data from the Intent extras. It
 * places the destination marker, starts the location client and creates the route searcher.
 * onLocationChanged stores the current position in mLatitude/mLongitude and calls
 * searchRouteResult; the route result comes back in onDriveRouteSearched, which replaces the drawn
 * overlay. The navigation button runs checkUnpaidOrder, which either sends the user to an existing
 * order's screen or calls Leasing; Leasing checks the rent window and wallet balance before
 * opening FirmOrderActivity with the stored extras.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.ExtensionInfoApi;
import com.selmetix.parking_space_map.api.HasNotPayOrderApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.ExtensionInfoBean;
import com.selmetix.parking_space_map.bean.NotPayOrderMode;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.overlay.DrivingRouteOverlay;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 途中经过
 */

public class DestinationActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapLoadedListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMapLocationListener, RouteSearch.OnRouteSearchListener {
    /**
     * Log tag shared by most Log calls in this class.
     */
    public static final String TAG = "MMM";

    /**
     * Border colour of the location accuracy circle: alpha 180 of 255, so it is mostly opaque.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Fill colour of the accuracy circle, alpha 48 of 255, so the map stays visible beneath it.
     */
    private static final int FILL_COLOR = Color.argb(48, 156, 216, 255);

    /**
     * Created and started in initLocation, restarted in onResume, stopped in onPause and destroyed
     * in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    private MyLocationStyle myLocationStyle;// 蓝点定位模式

    private AMapLocationClientOption mLocationOption;
    private AMap aMap;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Stays true until the first successful fix has moved the camera to the user.
     */
    private boolean isFirstLoc = true;
    private int mLocationType;
    /**
     * Current device latitude from the latest fix; 0 until the first fix arrives. It is sent as
     * "startLatitude" to the next screens.
     */
    double mLatitude;
    /**
     * Ensures that only the first drawn route zooms the camera to its span; later routes leave the
     * view alone.
     */
    private boolean isFirst = true;
    double mLongitude;
    /**
     * Destination latitude from the Intent. It may be replaced by an unpaid order's end point in
     * checkUnpaidOrder.
     */
    double mEndLatitude;
    double mEndLongitude;

    private BitmapDescriptor bitmapDescriptor;
    /**
     * Bubble view inflated by getInfoWindow; onMapClick hides it when it is visible.
     */
    private View mInfoWindow;
    /**
     * Set to 1 in onCreate and to 2 once a route has been drawn.
     */
    private int tab;
    private String mTitle;
    private String snippet;
    /**
     * The single destination marker added in onCreate; getInfoWindow reads its title and snippet.
     */
    private Marker mMarker;
    /**
     * Set only in the long-rent branch of Leasing, so it stays false for a short-rent space.
     */
    private boolean mRentable;
    /**
     * Long-rent window as "startDate;endDate" in yyyy-MM-dd form, as Leasing parses it.
     */
    String mLongRent;
    /**
     * Short-rent window as "days;startTime;endTime", where days holds weekday characters and the
     * times are colon-separated.
     */
    String mShortRent;
    /**
     * Chooses the branch used in Leasing and the label shown in the bubble.
     */
    private boolean mIsLongRent;

    /**
     * BaseActivity inflates this layout, so the ButterKnife views below exist once super.onCreate
     * returns.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.destination;
    }

    /**
     * Created at the end of onCreate with this activity as its listener; searchRouteResult sends
     * every query through it.
     */
    private RouteSearch mRouteSearch;
    /**
     * Start coordinates from the Intent; they are only written to the log in getInfoWindow.
     */
    private double mStartLatitude;
    private double mStartLongitude;
    /**
     * Price, address, overtime price and LocId are passed on unchanged to FirmOrderActivity.
     */
    String mPrice;
    String mAddress;
    /**
     * Read from the Intent but only logged; the "RentEndTime" extra sent onward is built from the
     * rent strings instead.
     */
    String mRentEndTime;
    double mOvertimeUnitPrice;
    String mLocId;

    /**
     * Last successful driving result; only its first path is drawn.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * Both points are rebuilt on every successful fix before a route search is started.
     */
    private LatLonPoint mStartPoint; // 起点
    private LatLonPoint mEndPoint; // 终点
    /**
     * The only route type searchRouteResult acts on; any other value sends no query.
     */
    private static final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Holds the route drawn last; it is removed before a new one is drawn and when the map is
     * tapped.
     */
    private DrivingRouteOverlay mDrivingRouteOverlay;
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.iv_navigation)
    ImageView mIvNavigation;
    @BindView(R.id.rb_bar)
    RatingBar mRbBar;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_roadway)
    TextView mTvRoadway;
    @BindView(R.id.tv_place_name)
    TextView mTvPlaceName;
    @BindView(R.id.tv_yuan_per_hour)
    TextView mTvYuanPerHour;
    @BindView(R.id.rl_where_to)
    RelativeLayout mRlWhereTo;
    /**
     * Lock MAC from the Intent, passed as "lockMac" to FirmOrderActivity.
     */
    String mLockMac;

    /**
     * Reads the extras, sets up the map and listeners, places the destination marker, fills the
     * info panel and creates the route searcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the first use of mMapView below, or the view fields would still
        // be null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing coordinate extras default to 1, so a missing destination puts the marker at (1,
        // 1).
        mStartLatitude = intent.getDoubleExtra("startLatitude", 1);
        mStartLongitude = intent.getDoubleExtra("startLongitude", 1);
        mEndLatitude = intent.getDoubleExtra("endLatitude", 1);
        mEndLongitude = intent.getDoubleExtra("endLongitude", 1);
        Log.d("tt", mEndLatitude + "");
        Log.d("tt", mEndLongitude + "");
        mPrice = intent.getStringExtra("price");
        Log.e(TAG, "onCreate: " + mPrice);
        mAddress = intent.getStringExtra("Address");
        mRentEndTime = intent.getStringExtra("RentEndTime");
        // A missing overtime price also defaults to 1.
        mOvertimeUnitPrice = intent.getDoubleExtra("OvertimeUnitPrice", 1);
        mLocId = intent.getStringExtra("LocId");
        mTitle = intent.getStringExtra("title");
        snippet = intent.getStringExtra("snippet");
        String state = intent.getStringExtra("state");
        String onRoad = intent.getStringExtra("onRoad");
        String range = intent.getStringExtra("range");
        Log.e(TAG, "onCreate: distance" + onRoad + "|||" + range + mAddress);
        mLongRent = intent.getStringExtra("longRent");
        mShortRent = intent.getStringExtra("shortRent");
        // Example: longRent "" with shortRent "Mon-Fri;08:00;18:00" gives false, and longRent
        // "D1;D2" with shortRent "" gives true. When both are non-empty, neither branch runs and
        // the default false selects short rent.
        if (TextUtils.isEmpty(mLongRent)) {
            mIsLongRent = false;
        } else if (TextUtils.isEmpty(mShortRent)) {
            mIsLongRent = true;
        }
        Log.e(TAG, "onCreate: " + mLongRent + "|||" + mShortRent + "|||" + mIsLongRent);
        // Rating defaults to 1 star when the extra is missing.
        float averageStars = intent.getFloatExtra("averageStars", 1);
        mLockMac = intent.getStringExtra("lockMac");
        // The MapView must receive onCreate before getMap is called, or no map is returned.
        mMapView.onCreate(savedInstanceState);
        // On a newly created activity aMap is null, so this setup runs once per creation.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // The activity serves as the listener for marker clicks, map load, info-window clicks,
            // bubble views, map clicks and camera moves.
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            // 初始化定位
            initMap();
        }
        // Clears the map first, so the destination marker added next is the only marker shown.
        aMap.clear();
        bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.landmark));
        //终点点击气泡
        mMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(mEndLatitude, mEndLongitude)).visible(true).draggable(true)
                .title(mTitle).snippet(snippet).icon(bitmapDescriptor));

        tab = 1;


        // Fills the bottom panel that marker and map clicks show and hide.
        mTvPlaceName.setText(mAddress);
        mTvRoadway.setText(onRoad);
        mTvYuanPerHour.setText(mPrice);
        mRbBar.setRating(averageStars);


        // Location callbacks that arrive later call searchRouteResult, which depends on this
        // searcher existing.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

    }

    private void initMap() {

        initLocation();

    }

    /**
     * Sets up the blue-dot style on the map, then configures the location client and starts it;
     * fixes then arrive every 2000 ms.
     */
    private void initLocation() {
        // 初始化定位
        // 定位的小箭头图标
        myLocationStyle = new MyLocationStyle();
        // This type is replaced by ROTATE_NO_CENTER a few calls later, so the dot rotates without
        // the camera following it.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 显示定位蓝点
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);

        aMap.setMyLocationStyle(myLocationStyle);
        // 初始化 定位
        mLocationClient = new AMapLocationClient(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // 设置是否GPS优先
        mLocationOption.setGpsFirst(true);
        // 是否允许模拟位置
        mLocationOption.setMockEnable(true);
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // The options are applied again after every change above, so the client runs with the
        // final values: mock locations off and a 2000 ms interval.
        mLocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔，并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        // Width and fill of the accuracy circle, using the colour constants above.
        myLocationStyle.strokeWidth(5.0f);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
        // 开始定位
        mLocationClient.startLocation();
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // No waypoints, no avoid areas and an empty avoid-road name.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

    }

    /**
     * The back arrow hides the soft keyboard and closes the screen; the navigation icon starts the
     * order check.
     */
    @OnClick({R.id.iv_go_back, R.id.iv_navigation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();

                break;
            case R.id.iv_navigation:
                checkUnpaidOrder();
                break;
        }
    }

    /**
     * Reads two stored flags, with -1 and -2 as defaults when they are missing. Both 0 gives the
     * "not verified" toast. Deposit 0 with auth 1 gives the "no deposit" toast. Every other
     * combination, such as deposit 0 with a missing auth flag (-2), goes on to the unpaid-order
     * request, but only when a stored access token exists. Otherwise nothing happens.
     */
    private void checkUnpaidOrder() {
        // 获取的depositStatus字段的值
        int depositStatus = SharedPreferenceUtils.getIntData("depositStatus", -1);
        //获取idCard_auth字段的值
        int idCard_auth = SharedPreferenceUtils.getIntData("idCard_auth", -2);
        if (idCard_auth == 0 && depositStatus == 0) {
            ToastUtils.showShortToast(DestinationActivity.this, "您尚未认证，无法租用车位");
        } else if (depositStatus == 0 && idCard_auth == 1) {
            ToastUtils.showShortToast(DestinationActivity.this, "您尚未充值押金，无法租用车位");
        } else {
            String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
            if (!TextUtils.isEmpty(access_token_info)) {
                // The token is then read again and cut at the first ';'; for example, "abc;xyz"
                // sends "Bearer abc".
                RefreshToken.refresh(this);
                //项目token
                String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
                HasNotPayOrderApi api = RetrofitClient.builder(HasNotPayOrderApi.class);
                Observable<NotPayOrderMode> hasNotPayOrder = api.hasNotPayOrder("Bearer " + access_token);
                // The request runs on a new thread and results come back on the main thread, so
                // the callbacks can show toasts and start activities.
                hasNotPayOrder.subscribeOn(Schedulers.newThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NotPayOrderMode>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull NotPayOrderMode notPayOrderMode) {
                                Log.d("tag", notPayOrderMode.getStatus() + "");
                                // A null order goes straight to Leasing, whatever the status. This
                                // check comes first, so the order getters below never see null.
                                if (notPayOrderMode.getNotPayOrder() == null) {
                                    Leasing();
                                }else if (10010 == notPayOrderMode.getStatus()) {
                                    String orderId = notPayOrderMode.getNotPayOrder().getOrderId();
                                    int parkingLocId = notPayOrderMode.getNotPayOrder().getParkingLocId();//租用车位Id
                                    double alatitude = 0;
                                    double alongitude = 0;
                                    if (notPayOrderMode.getNotPayOrder().getEndPoint() != null) {
                                        String endPoint = notPayOrderMode.getNotPayOrder().getEndPoint();
                                        // The end point is "lat,lng"; for example, "31.2,121.4"
                                        // gives 31.2 and 121.4. It replaces the destination
                                        // fields, so the intents below carry the order's
                                        // destination.
                                        String[] split = endPoint.split(",");
                                        String latitude = split[0];
                                        String longitude = split[1];
                                        alatitude = Double.valueOf(latitude);
                                        alongitude = Double.valueOf(longitude);
                                        mEndLatitude = alatitude;
                                        mEndLongitude = alongitude;
                                    }
                                    String latitude = null;
                                    String longitude = null;
                                    if (notPayOrderMode.getNotPayOrder().getFromPoint() != null) {
                                        String fromPoint = notPayOrderMode.getNotPayOrder().getFromPoint();
                                        String[] arr = fromPoint.split(",");
                                        latitude = arr[0];
                                        longitude = arr[1];
                                    }


                                    // The parking space and order ids are stored before branching,
                                    // whatever the order status.
                                    SharedPreferenceUtils.setStringData("parkingLocId", parkingLocId + "");
                                    SharedPreferenceUtils.setStringData("orderId", orderId);
                                    //正在计费中
                                    if (1 == notPayOrderMode.getNotPayOrder().getOrderStatus()) {

                                        Intent intent = new Intent(DestinationActivity.this, LockControlActivity.class);
                                        intent.putExtra("lockMac", Utils.macTransf(notPayOrderMode.getLocMac()));
                                        intent.putExtra("orderId", orderId);
                                        intent.putExtra("parkingLocId", parkingLocId + "");
                                        intent.putExtra("startLatitude", mLatitude);
                                        intent.putExtra("startLongitude", mLongitude);
                                        intent.putExtra("endLatitude", mEndLatitude);
                                        intent.putExtra("endLongitude", mEndLongitude);
                                        startActivity(intent);

                                    }
                                    //待支付
                                    else if (2 == notPayOrderMode.getNotPayOrder().getOrderStatus()) {

                                        // Status 2 opens ConfirmPaymentActivity. The lock MAC is
                                        // added only when it is non-empty.
                                        String lockMac = notPayOrderMode.getLocMac();
                                        Intent intent = new Intent(DestinationActivity.this, ConfirmPaymentActivity.class);
                                        if (!TextUtils.isEmpty(lockMac)) {
                                            // Puts ':' after every two characters and then drops
                                            // the last character; for example, "A1B2C3" becomes
                                            // "A1:B2:C3:" and then "A1:B2:C3".
                                            String regex = "(.{2})"; // 每2个字符之间插入1个":"
                                            String s = lockMac.replaceAll(regex, "$1:");

                                            String value = "";
                                            if (s.lastIndexOf(":") != -1) {
                                                value = s.substring(0, s.length() - 1);
                                            }
                                            intent.putExtra("lockMac", value);
                                        }
                                        intent.putExtra("orderId", orderId);
                                        intent.putExtra("parkingLocId", parkingLocId + "");
                                        intent.putExtra("startLatitude", mLatitude);
                                        intent.putExtra("startLongitude", mLongitude);
                                        intent.putExtra("endLatitude", mEndLatitude);
                                        intent.putExtra("endLongitude", mEndLongitude);
                                        startActivity(intent);

                                        //异常待审核
                                    } else if (3 == notPayOrderMode.getNotPayOrder().getOrderStatus()) {
                                        // Status 3 only shows a toast, so no new order can be
                                        // started.
                                        ToastUtils.showShortToast(getApplicationContext(), "您有异常订单待审核，无法开始新的订单");

                                    }
                                    // 订单完成，无未支付的订单，租车接口
                                    else {
                                        // Any other order status is treated as having no pending
                                        // order and moves on to Leasing.
                                        Leasing();
                                    }
                                } else if (999997 == notPayOrderMode.getStatus() || 999998 == notPayOrderMode.getStatus()) {
                                    // Both status codes send the user to LoginActivity with "off"
                                    // set to "1".
                                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(i.putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                // Failures are only logged; the user sees no message.
                                Log.d("tag", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * 租车
     */
    private void Leasing() {
        Date nowTime = new Date();
        // 获取星期
        Calendar rightNow = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Each value is mapped to the single
        // weekday character that the short-rent day list is searched for.
        int newWeek = rightNow.get(Calendar.DAY_OF_WEEK);
        String week = null;
        // Set only in the short-rent branch, so a long-rent space depends on mRentable alone.
        boolean flag = false;
        switch (newWeek) {
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
            case 7:
                week = "六";
                break;
        }//week 当前星期
        Log.e(TAG, "Leasing: " + week);
        Log.e(TAG, "Leasing: " + "当前时间" + Utils.getHour() + "|||" + Utils.getMinute());

        //长租
        if (mIsLongRent) {
            // The window runs from 00:00:00 on the first date to 23:59:59 on the second, so both
            // end days count whole. The comparisons are strict. If parsing fails, the trace is
            // printed and mRentable keeps its previous value.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 可以方便地修改日期格式
            String[] s = mLongRent.split(";");
            String rent = s[0];
            String out = s[1];
            String start = rent + " 00:00:00";
            String end = out + " 23:59:59";
            try {
                mRentable = nowTime.before(sdf.parse(end)) && nowTime.after(sdf.parse(start));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }//短租
        else {

            SimpleDateFormat sdfr = new SimpleDateFormat("HH:mm:ss");
            // Fields 0 to 2 are the day list, the start time and the end time; only hours and
            // minutes of the times are compared.
            String[] split = mShortRent.split(";");
            String days = split[0];
            String startTime = split[1];
            String endTime = split[2];

            String hour = Utils.getHour();

            Log.e(TAG, "Leasing: " + "周" + days + "起始时间" + startTime + "结束" + endTime);
            Log.e(TAG, "Leasing: " + "week" + days.contains(week));
            //在本周循环中
            if (days.contains(week)) {
                String[] s = startTime.split(":");
                String[] s1 = endTime.split(":");
                // 开始和现在比（按一天中的分钟数）；结束早于开始的时段跨过午夜
                int now = Integer.parseInt(hour) * 60 + Integer.parseInt(Utils.getMinute());
                int from = Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]);
                int to = Integer.parseInt(s1[0]) * 60 + Integer.parseInt(s1[1]);
                flag = from < to ? now > from && now < to : now > from || now < to;
            }
        }

        // For a short-rent space mRentable is never assigned, so the short-rent result decides on
        // its own here.
        if (mRentable || flag) {
            RefreshToken.refresh(this);

            //项目token
            String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
            // Only the part of the stored token before the first ';' goes into the Bearer header.
            String access_tok = access_token_info.split(";")[0];
            ExtensionInfoApi extensionInfoApi = RetrofitClient.builder(ExtensionInfoApi.class);
            Observable<ExtensionInfoBean> extensionInfo = extensionInfoApi.getExtensionInfo("Bearer " + access_tok);
            extensionInfo.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ExtensionInfoBean>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ExtensionInfoBean extensionInfoBean) {

                            // For status 10010, a balance of 0 or less opens the recharge prompt.
                            // Any positive balance opens the booking confirmation.
                            if (10010 == extensionInfoBean.getStatus()) {
                                if (extensionInfoBean.getTotalMoney() <= 0) {

                                    // In this dialog the positive button dismisses and the
                                    // negative button opens WalletRechargeActivity.
                                    AlertDialog alertDialog = new AlertDialog.Builder(DestinationActivity.this)
                                            .setMessage("您的余额不足，请充值")
                                            .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                                            .setNegativeButton("确定", (dialog, which) -> {
                                                startActivity(new Intent(DestinationActivity.this
                                                        , WalletRechargeActivity.class));
                                            }).create();
                                    alertDialog.show();
                                } else {


                                    AlertDialog alertDialog = new AlertDialog.Builder(DestinationActivity.this)
                                            .setTitle("是否预定并前往")
                                            .setMessage("立刻预定该车位，请保持钱包余额充足")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Everything FirmOrderActivity receives comes from
                                                    // this screen's fields, including the current fix as
                                                    // the start and the possibly replaced destination.
                                                    Intent intent = new Intent(DestinationActivity.this
                                                            , FirmOrderActivity.class);
                                                    intent.putExtra("price", mPrice);
                                                    intent.putExtra("Address", mAddress);

                                                    // "RentEndTime" carries the whole rent string: the
                                                    // short-rent one when longRent is empty, otherwise
                                                    // the long-rent one.
                                                    if (TextUtils.isEmpty(mLongRent)) {
                                                        intent.putExtra("RentEndTime", mShortRent);

                                                    } else {
                                                        intent.putExtra("RentEndTime", mLongRent);

                                                    }
                                                    Log.e(TAG, "onClick: destination" + mRentEndTime);
                                                    intent.putExtra("OvertimeUnitPrice", mOvertimeUnitPrice);
                                                    intent.putExtra("LocId", mLocId + "");
                                                    intent.putExtra("startLatitude", mLatitude);
                                                    intent.putExtra("startLongitude", mLongitude);
                                                    intent.putExtra("endLatitude", mEndLatitude);
                                                    intent.putExtra("endLongitude", mEndLongitude);
                                                    intent.putExtra("lockMac", mLockMac);
                                                    // "state" is always "1" from this screen.
                                                    intent.putExtra("state", "1");
                                                    startActivity(intent);
                                                }
                                            }).create();
                                    alertDialog.show();
                                }
                            } else if (999997 == extensionInfoBean.getStatus() || 999998 == extensionInfoBean.getStatus()) {
                                // 重新登录
                                Intent i = new Intent(DestinationActivity.this, LoginActivity.class);
                                startActivity(i.putExtra("off", "1"));
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            // Balance request failures are only logged.
                            Log.e(TAG, "onError: " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // Shown when neither the long-rent nor the short-rent window contains the current
            // time.
            ToastUtils.showShortToast(this, "此车位不在租用时间范围内");

        }


    }

    /**
     * Shows the info panel again after a map tap hid it. Returning false keeps the map's default
     * marker handling, such as opening the info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mRlWhereTo.getVisibility() == View.GONE) {
            mRlWhereTo.setVisibility(View.VISIBLE);
        }

        return false;
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Returns the custom bubble only for a marker exactly at the destination coordinates whose
     * title and snippet are both non-empty; otherwise it returns null. If an unpaid order has
     * replaced mEndLatitude or mEndLongitude, the marker's position no longer matches.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (marker != null) {
            LatLng latLng = marker.getPosition();
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            Log.e(TAG, "getInfoWindow: " + latitude + "||" + longitude);
            Log.e(TAG, "getInfoWindow: " + "传质" + mEndLatitude + "||" + mEndLongitude);
            Log.e(TAG, "getInfoWindow: " + "传质" + mStartLatitude + "||" + mStartLongitude);

            if (latitude == mEndLatitude && longitude == mEndLongitude) {
                mInfoWindow = LayoutInflater.from(this).inflate(R.layout.display, null);

                TextView tv_title = mInfoWindow.findViewById(R.id.tv_title);

                TextView tv_spine = mInfoWindow.findViewById(R.id.tv_spine);

                if (!TextUtils.isEmpty(mMarker.getTitle()) && !TextUtils.isEmpty(mMarker.getSnippet())) {
                    // The title shows the long-rent or short-rent label, and the snippet shows the
                    // raw rent string of that type.
                    tv_title.setText(mIsLongRent ? "长期出租" : "短期出租");

                    tv_spine.setText(mIsLongRent ? mLongRent : mShortRent);

                    return mInfoWindow;


                }

            }

        }
        return null;
    }


    /**
     * No custom contents; only getInfoWindow supplies a bubble view.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Hides the panel, removes the drawn route and closes the bubble. The route comes back on the
     * next location fix, because each fix draws a new overlay.
     */
    @Override
    public void onMapClick(LatLng latLng) {

        if (mRlWhereTo.getVisibility() == View.VISIBLE) {
            mRlWhereTo.setVisibility(View.GONE);

        }
        // 路线和气泡可能尚未生成
        if (mDrivingRouteOverlay != null) {
            mDrivingRouteOverlay.removeFromMap();
        }

        if (mInfoWindow != null && mInfoWindow.getVisibility() == View.VISIBLE) {
            mMarker.hideInfoWindow();//隐藏气泡
            // Turning the info window off means later marker taps show the panel but no bubble.
            mMarker.setInfoWindowEnable(false);
            mInfoWindow.setVisibility(View.GONE);

        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 定位成功时记录当前位置并规划到终点的驾车路线，首次定位时移动地图视角
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                mLocationType = amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                mLatitude = amapLocation.getLatitude();// 获取纬度
                mLongitude = amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 定位时间
                Date date = new Date(amapLocation.getTime());
                df.format(date);// 定位时间
                amapLocation.getAddress();// 地址
                amapLocation.getCountry();// 国家信息
                amapLocation.getProvince();// 省信息
                amapLocation.getCity();// 城市信息
                amapLocation.getDistrict();// 城区信息
                amapLocation.getStreet();// 街道信息
                amapLocation.getStreetNum();// 街道门牌号信息
                amapLocation.getCityCode();// 城市编码
                amapLocation.getAdCode();// 地区编码
                amapLocation.getGpsAccuracyStatus();// 获取GPS的当前状态

                // The start is the new fix; the end is whatever destination the fields hold now.
                mStartPoint = new LatLonPoint(mLatitude, mLongitude);
                mEndPoint = new LatLonPoint(mEndLatitude, mEndLongitude);
                searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);


                // 首次定位,选择移动到地图中心点并修改级别到16级

                if (isFirstLoc) {
                    // 定位之后的回调时间 设置中心点和缩放比例
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    aMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(mLatitude, mLongitude), 16));// 设置当前地图显示为当前位置

                    StringBuffer buffer = new StringBuffer();
                    buffer.append(amapLocation.getCountry() + amapLocation.getProvince() + amapLocation.getCity()
                            + amapLocation.getProvince() + amapLocation.getDistrict() + amapLocation.getStreet()
                            + amapLocation.getStreetNum());
                    isFirstLoc = false;


                }

            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    /**
     * On success with at least one path, it draws the first path in place of the previous overlay,
     * with node icons hidden and traffic-coloured lines. The camera is fitted to the route only
     * for the first one.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {


        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    Log.d("dd123456", "hh" + drivePath.getStrategy());
                    // 去掉上一次定位画的路线，地图上只留最新的一条
                    if (mDrivingRouteOverlay != null) {
                        mDrivingRouteOverlay.removeFromMap();
                    }
                    mDrivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);

                    mDrivingRouteOverlay.setNodeIconVisibility(false);// 是否显示节点图标

                    mDrivingRouteOverlay.setIsColorfulline(true);// 是否用颜色展示交通拥堵情况
                    mDrivingRouteOverlay.removeFromMap();
                    mDrivingRouteOverlay.addToMap();
                    // Zooming only once keeps the 2-second updates from resetting the user's view
                    // each time.
                    if (isFirst) {
                        // 路线规划起点展示中心点
                        mDrivingRouteOverlay.zoomToSpan();
                        isFirst = false;

                    }
                    tab = 2;


                }
            }
        }

        // 规划失败时没有可用路线
        if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            return;
        }
        float distance = result.getPaths().get(0).getDistance();
        if (distance > 1000) {
            float v = distance / 1000;
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }


    /**
     * Restarts the updates stopped in onPause and resets the zoom to 16 on every resume. aMap is
     * always set here, because onCreate assigns it.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        if (mLocationClient != null) {
            // 开始定位
            mLocationClient.startLocation();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        // Stops location requests so they do not keep running while the screen is in the
        // background.
        super.onPause();
        mMapView.onPause();
        if (mLocationClient != null) {
            // 停止定位。 // 如果没有调stop，那么请求定位会一直执行（即使后台）。
            mLocationClient.stopLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the MapView save its state into the bundle.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Releases the map and the location client; neither is used after this point.
        super.onDestroy();
        mMapView.onDestroy();
        if (mLocationClient != null) {
            // 销毁定位客户端，同时销毁本地定位服务。 销毁完毕后，不再需要使用 mLocationClient。
            // 在Activity的onDestroy()方法中调用，来释放内存。
            mLocationClient.onDestroy();
        }
    }

}
