/*
 * Shows one parking order on a map: the intent supplies a parking-spot id, an order id and start
 * and end coordinates. onCreate places an end marker, asks RouteSearch for a driving route between
 * the two points, and sends two signed Retrofit requests whose results fill the spot summary and
 * the order figures. Device location runs in parallel through AMapLocationClient and centres the
 * camera on the first fix, while onDriveRouteSearched draws the route and zooms to it on its first
 * result. The spot request stores the owner's phone number, which the call button dials once
 * CALL_PHONE is settled, and the activity's lifecycle calls are forwarded to the map view and the
 * location client.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.CommentDetailsApi;
import com.selmetix.parking_space_map.api.DetailOrderInfoApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.CommentDetailsBean;
import com.selmetix.parking_space_map.bean.DetailOrderBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.overlay.DrivingRouteOverlay;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 行程详情
 */
public class ItineraryDetailsActivity extends BaseActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    /**
     * Log tag; the log calls in this class pass the same text as a literal.
     */
    public static final String TAG = "MMM";
    /**
     * Border colour of the accuracy circle around the location dot: alpha 180 of 255, so it is
     * mostly opaque.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    /**
     * Fill of the accuracy circle: alpha 48 of 255, so the map shows through beneath it.
     */
    private static final int FILL_COLOR = Color.argb(48, 156, 216, 255);
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_place_name)
    TextView mTvPlaceName;
    @BindView(R.id.rb_bar)
    RatingBar mRbBar;
    @BindView(R.id.tv_appraise)
    TextView mTvAppraise;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_call)
    LinearLayout mLlCall;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_waiver)
    TextView mTvWaiver;
    @BindView(R.id.tv_hour_price)
    TextView mTvHourPrice;
    @BindView(R.id.tv_hire_hour)
    TextView mTvHireHour;
    @BindView(R.id.tv_balance_payment)
    TextView mTvBalancePayment;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_overtime_charge)
    TextView mTvOvertimeCharge;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * Read from the parkinglocId extra; it is the only field besides the signature in the
     * spot-detail request.
     */
    private String mParkinglocId;
    private AMap aMap;
    private AMapLocationClientOption mLocationOption;
    private double mLatitude;//纬度
    private double mLongitude;//经度
    private MyLocationStyle myLocationStyle;
    /**
     * Cleared after the first successful fix in onLocationChanged, so the camera jumps to the
     * device once and later fixes leave the user's pan and zoom alone.
     */
    boolean isFirstLoc = true;

    private AMapLocationClient mLocationClient;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Both route ends are built once in onCreate from intent extras; the device fix stored in
     * mLatitude and mLongitude never feeds the route.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    /**
     * searchRouteResult compares its routeType with this value, 2, and sends no query for any
     * other value.
     */
    private int ROUTE_TYPE_DRIVE = 2;

    private DrivingRouteOverlay mDrivingRouteOverlay;
    private double mStartLatitude;//纬度
    private double mStartLongitude;//经度
    private double mEndLatitude;//纬度
    private double mEndLongitude;//经度
    private LocationSource.OnLocationChangedListener mLocationChangeListener = null;
    /**
     * Set false after the first drawn route, so zoomToSpan runs on the first result only.
     */
    private boolean isFirst = true;

    private String mOrderId;
    /**
     * Written by the order response; mUnitPrice also feeds the hourly-price text.
     */
    private double mUnitPrice;
    private double mDiscountAmount;
    RxPermissions mRxPermissions;
    /**
     * Set by the spot-detail response and read by the call dialog; it stays null until that
     * response arrives with status 10010.
     */
    String mParkingOwnerPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.itinerary_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Kept for the permission request made from the call dialog's positive button.
        mRxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        mParkinglocId = intent.getStringExtra("parkinglocId");
        Log.e("MMM", "onCreate: parkingId" + mParkinglocId);
        mOrderId = intent.getStringExtra("orderId");
        // Each missing coordinate extra reads as 1, so both points are always built; with no
        // extras at all both sit at (1, 1).
        mStartLatitude = intent.getDoubleExtra("startLatitude", 1);
        mStartLongitude = intent.getDoubleExtra("startLongitude", 1);
        mEndLatitude = intent.getDoubleExtra("endLatitude", 1);
        mEndLongitude = intent.getDoubleExtra("endLongitude", 1);

        mStartPoint = new LatLonPoint(mStartLatitude, mStartLongitude);
        mEndPoint = new LatLonPoint(mEndLatitude, mEndLongitude);
        mMapView.onCreate(savedInstanceState);
        // aMap starts null in each new instance, so listeners are attached and continuous location
        // starts once, before the marker and route are added.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            initLocation();
        }
        // Clears the map before the end marker goes on; the route overlay arrives later through
        // the async callback, so this clear never removes it.
        aMap.clear();
        //终点标记
        aMap.addMarker(new MarkerOptions()
                .setFlat(true)
                .position(new LatLng(mEndLatitude, mEndLongitude))
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(),
                                R.mipmap.landmark)))
                .draggable(true));

        // mRouteSearch must be built and given its listener before searchRouteResult, which calls
        // calculateDriveRouteAsyn on it; mode 0 is passed through as the drive-query mode.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
        RefreshToken.refresh(this);
        //获取访问凭证
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        //获取车位详情
        Map<String, String> comMap = new HashMap<>();
        // The signature is computed while the map holds only the id, and sign is added afterwards,
        // so it is never part of its own input.
        comMap.put("parkinglocId", mParkinglocId);
        String sign = MD5Util.MD5(comMap, access_token);
        comMap.put("sign", sign);
        Log.e("MMM", "onCreate: 上param" + JSON.toJSONString(comMap));
        CommentDetailsApi commentDetailsApi = RetrofitClient.builder(CommentDetailsApi.class);
        // The token text before the first ';' serves both as the signing key and in the Bearer
        // header.
        Observable<CommentDetailsBean> commentDetails = commentDetailsApi.commentDetails("Bearer " + access_token, comMap);
        // The request runs on a new thread and its callbacks come back on the main thread, where
        // the views can be set.
        commentDetails.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentDetailsBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommentDetailsBean commentDetailsBean) {
                Log.e("MMM", "onNext: status" + commentDetailsBean.getStatus());
                // Only status 10010 fills the views; 999997 or 999998 open LoginActivity with
                // extra off=1; any other status leaves the views unchanged.
                if (10010 == commentDetailsBean.getStatus()) {
                    Log.e("MMM", "onNext: 上" + JSON.toJSONString(commentDetailsBean));
                    String locAddress = commentDetailsBean.getParkingLoc().getLocAddress();
                    double averageStars = commentDetailsBean.getAverageStars();
                    double locPerPrice = commentDetailsBean.getParkingLoc().getLocPerPrice();
                    int commentNum = commentDetailsBean.getCommentNum();
                    mParkingOwnerPhone = commentDetailsBean.getParkingOwnerPhone();
                    mRbBar.setRating((float) averageStars);
                    mTvPlaceName.setText(locAddress);
                    // "%.2f" rounds to two decimals, so a price of 8.5 shows as ¥8.50/H.
                    mTvPrice.setText("¥" + String.format("%.2f", locPerPrice) + "/H");
                    // A count of 0 shows a no-ratings text; otherwise the count leads the label,
                    // so 3 shows 3人评价.
                    if (commentNum == 0) {
                        mTvAppraise.setText("没有人评价");
                    } else {
                        mTvAppraise.setText(commentNum + "人评价");
                    }
                } else if (999997 == commentDetailsBean.getStatus() || 999998 == commentDetailsBean.getStatus()) {
                    // Login is started on top; this activity is not finished and stays underneath.
                    startActivity(new Intent(ItineraryDetailsActivity.this, LoginActivity.class).putExtra("off", "1"));
                } else {
                    return;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures are only logged, so the views keep their layout text and
                // mParkingOwnerPhone stays null.
                Log.e("MMM", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });

        //获取车位订单详情
        Map<String, String> map = new HashMap<>();
        // Signed the same way as the spot request, with the order id as the only field before sign
        // is added.
        map.put("orderId", mOrderId);
        String sign2 = MD5Util.MD5(map, access_token);
        map.put("sign", sign2);
        Log.e("MMM", "onCreate: 下--->"+mOrderId);
        DetailOrderInfoApi orderInfoApi = RetrofitClient.builder(DetailOrderInfoApi.class);
        Observable<DetailOrderBean> detailOrder = orderInfoApi.getDetailOrder("Bearer " + access_token, map);
        // Runs independently of the spot request; the two responses may arrive in either order,
        // and each writes its own views.
        detailOrder.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DetailOrderBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DetailOrderBean detailOrderBean) {
                Log.e("MMM", "onNext: 下" + JSON.toJSONString(detailOrderBean));
                // Formats epoch-millisecond rent times with the device's default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Same status handling as the spot request: 10010 fills the figures, 999997 or
                // 999998 open login, others return.
                if (10010 == detailOrderBean.getStatus()) {
                    //正常获取数据
                    if (null != detailOrderBean) {
                        DetailOrderBean.MemberOrderInfoBean memberOrderInfo = detailOrderBean.getMemberOrderInfo();
                        // Without memberOrderInfo nothing is written, and mUnitPrice and
                        // mDiscountAmount keep their previous values.
                        if (null != memberOrderInfo) {
                            mUnitPrice = detailOrderBean.getMemberOrderInfo().getUnitPrice();
                            mDiscountAmount = detailOrderBean.getMemberOrderInfo().getDiscountAmount();
                            double totalAmount = detailOrderBean.getMemberOrderInfo().getRealAmount();

                            String orderId = detailOrderBean.getMemberOrderInfo().getOrderId();
                            double overtime = detailOrderBean.getMemberOrderInfo().getOvertime();
                            long rentStartTime = detailOrderBean.getMemberOrderInfo().getRentStartTime();
                            double overtimeAmount = detailOrderBean.getMemberOrderInfo().getOvertimeAmount();

                            long rentEndTime = detailOrderBean.getMemberOrderInfo().getRentEndTime();
                            double rentedTime = detailOrderBean.getMemberOrderInfo().getRentedTime();
                            double discountAmount = detailOrderBean.getMemberOrderInfo().getDiscountAmount();
                            mTvOrderNumber.setText(orderId);
                            // Money values get a ￥ prefix and two decimals, so a discount of 2
                            // shows as ￥2.00.
                            mTvWaiver.setText("￥"+String.format("%.2f", discountAmount));
                            mTvHourPrice.setText("￥"+String.format("%.2f", mUnitPrice));
                            // Rented and overtime hours get a /H suffix, so 1.5 shows as 1.50/H.
                            mTvHireHour.setText(String.format("%.2f", rentedTime) + "/H");
                            mTvBalancePayment.setText(String.format("%.2f", overtime) + "/H");
                            mTvTotalAmount.setText("￥"+ String.format("%.2f", totalAmount));
                            mTvOvertimeCharge.setText("￥" + String.format("%.2f", overtimeAmount));
                            // Start and end are epoch milliseconds turned into Date values and
                            // printed with the pattern above.
                            mTvStartTime.setText(simpleDateFormat.format(new Date(rentStartTime)));
                            mTvEndTime.setText(simpleDateFormat.format(new Date(rentEndTime)));
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (999997 == detailOrderBean.getStatus() || 999998 == detailOrderBean.getStatus()) {
                    startActivity(new Intent(ItineraryDetailsActivity.this, LoginActivity.class).putExtra("off", "1"));
                } else {
                    return;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("MMM", "**************" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }

    private void initLocation() {
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();
        //定位点依照设备方向旋转，并跟随设备移动
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        // Refresh interval of the dot on the map, 2000 ms, separate from the client's 3000 ms
        // interval set below.
        myLocationStyle.interval(2000L);

        // The same style object is changed and applied to the map again below; the last
        // application sets the no-centre rotate type, custom icon and circle colours.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        //连续定位，视角不移动到地图中心点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        //设置自定义蓝点定位图片
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.origin));
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        aMap.setMyLocationStyle(myLocationStyle);
        // 发送定位请求
        mLocationClient = new AMapLocationClient(this);
        // The option object is handed to the client again after all its fields are set, so the
        // client gets it in its final state: high accuracy, GPS first, continuous, every 3000 ms.
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // 设置GPS优先
        mLocationOption.setGpsFirst(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        // This later call wins, so mock locations end up disabled.
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationOption(mLocationOption);

        // 设置定位蓝点的Style
        myLocationStyle.strokeColor(STROKE_COLOR);//设置定位蓝点精度圆圈的边框颜色
        myLocationStyle.strokeWidth(5);//设置定位蓝点精度圆圈的边框宽度
        myLocationStyle.radiusFillColor(FILL_COLOR);//设置圆形的填充颜色
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        //定位开始
        mLocationClient.startLocation();

    }
    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Pairs the stored start and end points; the drive query carries no waypoints or avoid
        // areas (the two nulls) and an empty avoid-road string.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, //起点
                mEndPoint);   //终点

        if (routeType == ROUTE_TYPE_DRIVE) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    fromAndTo,
                    mode,
                    null,
                    null,
                    "");
            // Nothing is returned here; the result comes back through onDriveRouteSearched.
            mRouteSearch.calculateDriveRouteAsyn(query);

        }

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 1000 is the route-search success code; any other code, a null result or an empty path
        // list leaves the map without a route.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first path is drawn, with start and target taken from the result
                    // itself.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    mDrivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    mDrivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    mDrivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    mDrivingRouteOverlay.removeFromMap();
                    mDrivingRouteOverlay.addToMap();
                    // Zooms to the route once; the camera move from the first location fix may run
                    // before or after this, and whichever runs last decides the view.
                    if (isFirst){
                        mDrivingRouteOverlay.zoomToSpan();
                        isFirst=false;
                    }
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's own marker-click handling in effect.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @OnClick({R.id.iv_go_back, R.id.ll_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                //让键盘消失
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                // The keyboard is hidden last, just before the screen closes.
                imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.ll_call:
                // The title is the owner phone; before the spot response arrives the field is null
                // and the concatenation makes the title read null.
                new AlertDialog.Builder(this)
                        .setTitle(mParkingOwnerPhone + "")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without CALL_PHONE, the user is sent to app settings when a rationale
                        // should be shown (the permission was refused before). Otherwise the
                        // RxPermissions request asks for it, or goes on when it is already held.
                        if (ActivityCompat.checkSelfPermission(ItineraryDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.shouldShowRequestPermissionRationale(ItineraryDetailsActivity.this,
                                Manifest.permission.CALL_PHONE)) {
                            // 没有权限跳转到系统授权界面
                            ToastUtils.showShortToast(getApplicationContext(), "请授权！");
                            // Opens this app's system settings page, picked out by a package: URI
                            // built from getPackageName.
                            Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri1 = Uri.fromParts("package", getPackageName(), null);
                            intent1.setData(uri1);
                            startActivity(intent1);
                        } else {
                            //请求打电话权限
                            mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                                // 判断权限
                                if (granted) {
                                    // 直接拨打电话
                                    Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mParkingOwnerPhone));
                                    // ACTION_CALL dials straight away without the dialer's
                                    // confirmation, so it runs only after the grant.
                                    startActivity(phoneIntent);
                                } else {
                                    // A denial only shows a toast; the dialog has already closed.
                                    ToastUtils.showShortToast(getApplicationContext(), "请给予拨打电话权限");
                                }
                            });
                        }
                    }
                }).create().show();
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 update mLatitude and mLongitude; other fixes are logged
        // with their code and info.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                int locationType = aMapLocation.getLocationType();//获取当前定位结果来源
                //获取纬度
                mLatitude = aMapLocation.getLatitude();
                //获取经度
                mLongitude = aMapLocation.getLongitude();
                //定位精度
                float accuracy = aMapLocation.getAccuracy();
                //定位时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                String format = df.format(date);
                //获取地址
                String address = aMapLocation.getAddress();
                //获取国家信息
                String country = aMapLocation.getCountry();
                //获取省信息
                String province = aMapLocation.getProvince();
                //获取城市信息
                String city = aMapLocation.getCity();
                //获取城区信息
                String district = aMapLocation.getDistrict();
                //获取街道信息
                String street = aMapLocation.getStreet();
                //获取街道门牌号信息
                String streetNum = aMapLocation.getStreetNum();
                String cityCode = aMapLocation.getCityCode();
                String adCode = aMapLocation.getAdCode();
                int status = aMapLocation.getGpsAccuracyStatus();

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(mLatitude, mLongitude));
                // On the first fix the camera is zoomed to level 16 and then moved to the device
                // at the same level.
                if (isFirstLoc) {
                    //设置缩放级别
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    //将地图移动到定位点
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 16));
                    //获取定位信息
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(aMapLocation.getCountry() + ""
                            + aMapLocation.getProvince() + ""
                            + aMapLocation.getCity() + ""
                            + aMapLocation.getProvince() + ""
                            + aMapLocation.getDistrict() + ""
                            + aMapLocation.getStreet() + ""
                            + aMapLocation.getStreetNum());
                    // Cleared so later fixes only refresh the stored coordinates.
                    isFirstLoc = false;
                }


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the activity's resume and pause calls in step with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed with the activity, and the location client is destroyed after
        // it, which ends the continuous updates started in initLocation.
        mMapView.onDestroy();
        // 销毁定位客户端，停止连续定位
        mLocationClient.onDestroy();
    }
}
