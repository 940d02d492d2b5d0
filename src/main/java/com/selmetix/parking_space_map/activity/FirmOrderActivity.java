/*
 * Shows a parking order for confirmation and, once the user enters a plate number, creates the
 * order and starts driving navigation to the spot. onCreate reads the price, address, end time,
 * coordinates, lockMac, state and spot id from the intent and fills the screen. The confirm button
 * then posts a signed order request through CreateOrderApi. On success, the order id and parking
 * spot id are saved to preferences and kept in fields, the start and end points are built, and an
 * asynchronous drive route search starts. The onDriveRouteSearched callback closes the loading
 * dialog and opens NavigationActivity with the route and order data, while every other outcome
 * only closes the dialog, opening login for the re-login statuses.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.CreateOrderApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.CreateOrderBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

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
 * 确认订单页
 */
public class FirmOrderActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_place_name)
    TextView mTvPlaceName;
    @BindView(R.id.tv_overtime)
    TextView mTvOvertime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.et_plate_number)
    EditText mEtPlateNumber;
    @BindView(R.id.bt_confirm_go_to)
    Button mBtConfirmGoTo;
    /**
     * A new dialog is created on each confirm tap. It is closed on every path the request can
     * take: error, a non-success status, a re-login status, or the drive route callback.
     */
    LoadingDialog loadingDialog;
    /**
     * The coordinates come from intent extras, with 1 as the default when an extra is missing.
     */
    private double mStartLongitude, mStartLatitude, mEndLongitude, mEndLatitude;
    private RouteSearch mRouteSearch;
    /**
     * searchRouteResult handles only this route type and does nothing for any other value.
     */
    private int ROUTE_TYPE_DRIVE = 2;
    /**
     * Both points stay null until a successful order reply, and searchRouteResult reads them.
     */
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    public static final String TAG = "MMM";
    /**
     * mOrderId and mParkingLocId are set from the order reply and then forwarded to
     * NavigationActivity.
     */
    private String mOrderId;
    private int mParkingLocId;
    private String mLockMac;
    private String mState;
    private String mLocId;

    private long exitTime = 0;
    /**
     * 返回当前布局文件
     *
     * @return 返回当前布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.firm_order;
    }

    /**
     * 在onCreate()中调用，初始化数据
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String price = intent.getStringExtra("price");
        Log.e(TAG, "onCreate: " + price);
        String address = intent.getStringExtra("Address");
        Log.e(TAG, "onCreate: " + address);
        String rentEndTime = intent.getStringExtra("RentEndTime");
        Log.e(TAG, "onCreate: time" + rentEndTime);
        // The value is shown as the number followed by /小时. An extra of 2.5 displays 2.5/小时, and a
        // missing extra displays 1.0/小时.
        double overtimeUnitPrice = intent.getDoubleExtra("OvertimeUnitPrice", 1);//超时单价(元/小时)
        mStartLatitude = intent.getDoubleExtra("startLatitude", 1);
        mStartLongitude = intent.getDoubleExtra("startLongitude", 1);
        mEndLatitude = intent.getDoubleExtra("endLatitude", 1);
        mEndLongitude = intent.getDoubleExtra("endLongitude", 1);
        mLocId = intent.getStringExtra("LocId");
        mLockMac = intent.getStringExtra("lockMac");
        mState = intent.getStringExtra("state");
        Log.e(TAG, "onCreate: firmorder--mac-->" + mLockMac);
        Log.i("abc", "id:" + mLocId);
        mTvPlaceName.setText(address);
        mTvOvertime.setText(overtimeUnitPrice + "/小时");
        // The start time is taken once, when the screen is created, and this text is what confirm
        // later sends as startTime. A screen left open for ten minutes still sends the earlier
        // time.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String mNowDate = simpleDateFormat.format(date);
        mTvStartTime.setText(mNowDate);
        mTvPrice.setText(price);
        mTvDay.setText(rentEndTime);
        // The activity is registered as the listener, so the drive query started in
        // searchRouteResult reports back through onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }


    /**
     * 单击事件监听方法
     *
     * @param view 点击的View
     */
    @OnClick({R.id.iv_go_back, R.id.bt_confirm_go_to})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回上一级
            case R.id.iv_go_back:
                //关闭输入键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            //立即前往
            case R.id.bt_confirm_go_to:
                String plateNum = mEtPlateNumber.getText().toString().trim();
                // An empty or all-space plate stops here with a toast, before any dialog or
                // request is created.
                if (TextUtils.isEmpty(plateNum)) {
                    ToastUtils.showShortToast(getApplicationContext(), "车牌号不能为空");
                    return;
                }
                loadingDialog = new LoadingDialog(this);
                //设置是否可以按返回键取消
                loadingDialog.setInterceptBack(true);
                //文字
                loadingDialog.setLoadingText("加载中......");
                loadingDialog.show();
                // The token is read after RefreshToken.refresh(this) returns, and only the text
                // before its first ';' is used.
                RefreshToken.refresh(this);
                String access = SharedPreferenceUtils.getStringData("access_token", "");
                String[] split = access.split(";");
                String access_token = split[0];
                Map<String, String> map = new HashMap<>();
                map.put("carNum", plateNum);
                map.put("startTime", mTvStartTime.getText().toString().trim());
                // mLocId comes from the LocId extra. point_lon and point_lat are the start
                // coordinates as decimal text, so 120.16 becomes "120.16".
                map.put("parkingLocId", mLocId);
                map.put("point_lon", mStartLongitude + "");
                map.put("point_lat", mStartLatitude + "");
                // sign is added last, so the map passed to MD5Util.MD5 holds all other fields. A
                // field put after this line would not be in the map when signing.
                map.put("sign", MD5Util.MD5(map, access_token));
                CreateOrderApi createOrderApi = RetrofitClient.builder(CreateOrderApi.class);
                Observable<CreateOrderBean> observable = createOrderApi.createAnOrder("Bearer " + access_token, map);
                // The call runs on a new thread, and its callbacks run on the main thread, where
                // the dialog, preferences and activities are touched.
                observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CreateOrderBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull CreateOrderBean createOrderBean) {
                                String json = JSON.toJSONString(createOrderBean);
                                Log.e(TAG, "onNext: " + json);
                                // On status 10010, the order and spot ids are saved to preferences
                                // as strings and kept for navigation, and then the route search
                                // begins. The dialog stays open until the route callback closes
                                // it.
                                if (10010 == createOrderBean.getStatus()) {
                                    mOrderId = createOrderBean.getParams().getOrderId();
                                    mParkingLocId = createOrderBean.getParams().getParkingLocId();
                                    SharedPreferenceUtils.setStringData("orderId", mOrderId);
                                    SharedPreferenceUtils.setStringData("parkingLocId", mParkingLocId + "");
                                    // LatLonPoint takes latitude first, then longitude.
                                    mStartPoint = new LatLonPoint(mStartLatitude, mStartLongitude);
                                    Log.d("tag123", "StartPoint" + mStartPoint);
                                    mEndPoint = new LatLonPoint(mEndLatitude, mEndLongitude);
                                    searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                                } else if (999997 == (createOrderBean.getStatus()) || 999998 == (createOrderBean.getStatus())) {
                                    loadingDialog.close();
                                    Intent intent = new Intent(FirmOrderActivity.this, LoginActivity.class).putExtra("off", "1");

                                    startActivity(intent);
                                } else {
                                    // Any other status only closes the dialog and shows no message
                                    // to the user.
                                    loadingDialog.close();
                                }

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // A failed request also only closes the dialog. The form stays as
                                // it was, so confirm can be tapped again.
                                loadingDialog.close();

                            }

                            @Override
                            public void onComplete() {

                            }
                        });


                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 公交结果
     *
     * @param busRouteResult 请求返回的公交结果
     * @param i              返回结果成功或者失败的响应码
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * 驾车结果
     *
     * @param driveRouteResult 请求返回的驾车结果
     * @param i                返回结果成功或者失败的响应码
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // Closes the dialog opened by confirm. It then hands NavigationActivity the start and end
        // coordinates, the order id, the route result, the spot id as text, lockMac and state.
        loadingDialog.close();
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("startLatitude", mStartLatitude);
        intent.putExtra("startLongitude", mStartLongitude);
        intent.putExtra("endLatitude", mEndLatitude);
        intent.putExtra("orderId", mOrderId);
        intent.putExtra("path", driveRouteResult);
        intent.putExtra("endLongitude", mEndLongitude);
        intent.putExtra("parkingLocId", mParkingLocId + "");
        intent.putExtra("lockMac", mLockMac);
        intent.putExtra("state", mState);
        startActivity(intent);
    }

    /**
     * 步行结果
     *
     * @param walkRouteResult 请求返回的步行结果
     * @param i               返回结果成功或者失败的响应码
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * 骑行结果
     *
     * @param rideRouteResult 请求返回的骑行结果
     * @param i               返回结果成功或者失败的响应码
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 开始搜索路径规划方案
     */

    public void searchRouteResult(int routeType, int mode) {

        // This uses mStartPoint and mEndPoint, which onNext sets just before calling here. Before
        // a successful order, both are null.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

        Log.d("tag456", mStartPoint + "");
        Log.d("tag456", mEndPoint + "");

        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The call returns at once, and the route arrives later through onDriveRouteSearched
            // on the listener set in onCreate.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

    }
}
