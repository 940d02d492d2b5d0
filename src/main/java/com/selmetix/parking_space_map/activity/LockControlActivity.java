/*
 * Runs one parking order's lock screen: it shows the spot's details and drives the spot's
 * Bluetooth lock. onCreate reads the order extras and fetches the spot details with a signed
 * request, then fills the views. The connect button runs startConnect, then getAllService, which
 * picks characteristics by a UUID segment, then readInfoListener. readInfoListener writes a
 * password to f2f1, turns on f1f2 notifications after 500 ms and sends a status query on f1f1
 * after 1500 ms. Notification replies set mLockStatus, and onClick reads it, together with
 * isCoonect, to choose lowering, raising, querying or ending the order.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.route.DriveRouteResult;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.kiwi.library.PopupOneUtils;
import com.kiwi.library.PopupTwoUtils;
import com.pshare.psharelib.BleHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.model.resolver.GattAttributeResolver;
import com.vise.baseble.utils.HexUtil;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.AddCollectApi;
import com.selmetix.parking_space_map.api.CancelFavoriteParkingApi;
import com.selmetix.parking_space_map.api.CommentDetailsApi;
import com.selmetix.parking_space_map.api.ConfirmOrderApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.CommentDetailsBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.selmetix.parking_space_map.widget.LockPopupWindow;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 地锁控制页面
 */
public class LockControlActivity extends BaseActivity {
    /**
     * Log tag for the connection and characteristic messages below.
     */
    public static final String TAG = "MMM";
    BleHelper bleHelper;
    @BindView(R.id.bt_connect)
    Button btConnect;
    @BindView(R.id.rb_down)
    RadioButton mRbDown;
    @BindView(R.id.tv_test)
    TextView mTvTest;
    private BluetoothLeDeviceStore mBluetoothLeDeviceStore;
    private String key = "YOUR_LOCK_KEY";
    private BluetoothGatt mGatt;
    private boolean mConnected;
    private Handler handle = new Handler();
    private String mMac = "4d:54:4b:52:22:04";
    private String mMac6 = "4d:54:4b:52:22:06";
    private String mMac8 = "4d:54:4b:52:22:08";
    private String mMac10 = "4d:54:4b:52:22:10";
    private int mStatus = -1;

    /**
     * Filled by getAllService from the connected lock. f1f1 takes the up, down and status command
     * frames. f1f2 delivers the lock's replies as notifications. f2f1 takes the password. f2f2 is
     * captured the same way.
     */
    BluetoothGattCharacteristic f1f1Character, f1f2Character, f2f1, f2f2;
    @BindView(R.id.bt_leave)
    Button mBtLeave;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_appraise)
    TextView mTvAppraise;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_place_name)
    TextView mTvPlaceName;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    /**
     * Taken from the "hitch" extra. When it equals "2", the leave button goes to MainActivity with
     * an abnormal flag instead of ending the order.
     */
    private String mHitch;
    /**
     * Spot id from the intent. It is sent with the detail, favorite and cancel-favorite requests
     * and passed on to navigation and payment.
     */
    private String mParkingLocId;
    private double mStartLatitude;
    private double mStartLongitude;
    private double mEndLatitude;
    private double mEndLongitude;
    /**
     * Order id from the intent. The end-order request uses it, and it is forwarded to navigation
     * and payment.
     */
    private String mOrderId;
    private DriveRouteResult mDriveRouteResult;
    RxPermissions mRxPermissions;
    /**
     * Set only by a successful detail response. Until then it is null, and the call dialog's title
     * shows "null".
     */
    String mParkingOwnerPhone;
    private LoadingDialog mLoadingDialog;
    private String mac;
    private String status;
    private int up;
    /**
     * Lock state from the last recognised f1f2 reply: 1 means raised, 2 means lowered, and it
     * stays 0 until a reply arrives. rb_down lowers on 1, asks before raising on 2, and otherwise
     * sends a status query; bt_leave requires 1.
     */
    int mLockStatus;

    /**
     * Fixed six-byte command frames written to f1f1. lockUp writes upBy, lockDown writes downBy
     * and sendOrder writes mStatusBy.
     */
    byte[] upBy = new byte[]{0x3a, 0x20, 0x31, 0x31, 0x20, 0x3b};
    byte[] downBy = new byte[]{0x3a, 0x20, 0x31, 0x32, 0x20, 0x3b};
    byte[] mStatusBy = new byte[]{0x3a, 0x20, 0x32, 0x31, 0x20, 0x3b};
    byte[] mDLBy = new byte[]{0x3a, 0x20, 0x33, 0x31, 0x20, 0x3b};

    boolean isUpStatus;

    /**
     * Set to true only in onConnectSuccess when a gatt is present, and set back to false on
     * disconnect, on the disconnect confirmation and when leaving for navigation. It decides
     * whether bt_connect connects or disconnects, and it gates rb_down and bt_leave.
     */
    private boolean isCoonect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.lock_control;
    }

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;

    /**
     * Lock address from the "lockMac" extra. If it is empty, bt_connect shows a toast and never
     * starts Bluetooth.
     */
    private String mLockMac;
    private String mLockKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //权限请求
        mRxPermissions = new RxPermissions(this);
        // Binds the @BindView fields to the inflated views. The detail callback further down
        // writes to those fields.
        ButterKnife.bind(this);
        //蓝牙设备存储
        mBluetoothLeDeviceStore = new BluetoothLeDeviceStore();

        //接受上一页面传递的参数
        Intent intent = getIntent();
        mParkingLocId = intent.getStringExtra("parkingLocId");
        mHitch = intent.getStringExtra("hitch");
        // Missing coordinates default to 1.0. They are only stored here and forwarded unchanged to
        // navigation and payment.
        mStartLatitude = intent.getDoubleExtra("startLatitude", 1.0);
        mStartLongitude = intent.getDoubleExtra("startLongitude", 1.0);
        mEndLatitude = intent.getDoubleExtra("endLatitude", 1.0);
        mEndLongitude = intent.getDoubleExtra("endLongitude", 1.0);
        mOrderId = intent.getStringExtra("orderId");
        mLockKey = intent.getStringExtra("lockKey");
        mDriveRouteResult = intent.getParcelableExtra("path");
        mLockMac = intent.getStringExtra("lockMac");
        Log.e(TAG, "onCreate: LockControl---Mac-->" + mLockMac);
        //获取车位详情 （头像、 pic）
        RefreshToken.refresh(this);
        String storedToken = SharedPreferenceUtils.getStringData("access_token", "");
        // Only the text before the first ';' is used as the token, so a stored "abc;xyz" gives
        // "abc". A value without ';' is used whole.
        String access_token = storedToken.split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("parkinglocId", mParkingLocId);
        Log.d("tag", mParkingLocId);
        // The signature is computed over the map before "sign" is added, so it covers only the
        // business parameters. The token goes separately as a Bearer header.
        String sign = MD5Util.MD5(map, access_token);
        map.put("sign", sign);
        CommentDetailsApi commentDetailsApi = RetrofitClient.builder(CommentDetailsApi.class);
        Observable<CommentDetailsBean> mCommentDetails = commentDetailsApi.commentDetails("Bearer " + access_token, map);
        // The request runs on a new thread and the result is delivered on the main thread, which
        // onNext needs because it updates views.
        mCommentDetails.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentDetailsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CommentDetailsBean commentDetailsBean) {
                        Log.d("tag", commentDetailsBean.toString());
                        // 10010 is handled as success and fills the screen. 999997 and 999998 open
                        // LoginActivity with off=1. Any other status is ignored and the views keep
                        // their layout defaults.
                        switch (commentDetailsBean.getStatus()) {
                            case 10010:
                                double averageStars = commentDetailsBean.getAverageStars();//平均分
                                String locAddress = commentDetailsBean.getParkingLoc().getLocAddress();
                                String imagePath = commentDetailsBean.getImagePath();//图片路径
                                // The head portrait is loaded only when a path is present, cropped
                                // to a circle.
                                if (!TextUtils.isEmpty(imagePath)) {
                                    //加载头像
                                    Glide.with(LockControlActivity.this)
                                            .load(imagePath)
                                            .bitmapTransform(new CropCircleTransformation(LockControlActivity.this))
                                            .into(mIvHeadPortrait);
                                }
                                // Only 0 and 1 change the checkbox. Any other value leaves it as
                                // the layout set it.
                                int favoriteStatus = commentDetailsBean.getFavoriteStatus();//0|用户没有收藏改停车场    1|用户已收藏改停车场
                                if (favoriteStatus == 0) {
                                    cbCollect.setChecked(false);
                                } else if (favoriteStatus == 1) {
                                    cbCollect.setChecked(true);
                                }
                                double locPerPrice = commentDetailsBean.getLocPerPrice();//车位单价
                                mParkingOwnerPhone = commentDetailsBean.getParkingOwnerPhone();//电话
                                Log.d("1223121->", mParkingOwnerPhone);
                                int commentNum = commentDetailsBean.getCommentNum();//评价人数

                                mTvPlaceName.setText(locAddress);
                                mRatingBar.setRating((float) averageStars);
                                // The unit price is formatted to two decimals per hour, so 5.0 is
                                // shown as "¥5.00/H".
                                mTvPrice.setText("¥" + String.format("%.2f", locPerPrice) + "/H");


                                // A count of zero shows the "nobody has rated" text instead of "0
                                // people rated".
                                if (commentNum != 0) {
                                    mTvAppraise.setText(commentNum + "人评价过");
                                } else {
                                    mTvAppraise.setText("没有人评价过");
                                }
                                break;
                            case 999997:
                            case 999998:
                                startActivity(new Intent(LockControlActivity.this, LoginActivity.class).putExtra("off", "1"));
                                break;
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged and nothing on screen changes.
                        Log.d("tag", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick({R.id.iv_go_back, R.id.bt_connect, R.id.rb_down, R.id.tv_navigation, R.id.tv_customer_service,
            R.id.cb_collect, R.id.tv_call, R.id.bt_leave})
    public void onClick(View view) {
        // One handler for all eight bound clicks, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.bt_connect:
                //判断是否有地锁mac
                if (TextUtils.isEmpty(mLockMac)) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有设备信息,无法连接");
                } else {
                    //判断蓝牙是否开启
                    if (!Utils.judgeBtIsOpen()) {
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                        return;
                    }
                    Log.e(TAG, "onClick: " + ViseBluetooth.getInstance().isConnected());

                    // The same button toggles: when connected it asks before disconnecting,
                    // otherwise it connects.
                    if (isCoonect) {
                        //断开连接
                        showHintDisconnect();
                    } else {
                        //连接蓝牙
                        startConnect();
                    }

                }
                break;
            case R.id.rb_down:
                //判断是否有连接
                if (!isCoonect) {
                    ToastUtils.showShortToast(getApplicationContext(), "地锁未连接，无法进行操作");
                    return;
                } else {
                    Log.e(TAG, "onClick: " + mLockStatus);

                    //判断下锁还是上升
                    if (mLockStatus == 1) {
                        lockDown();
                        //下降
                    } else if (mLockStatus == 2) {
                        //上升
                        showUpHintDialog();
                    } else {
                        sendOrder();
                        //未知.
                    }
                }
                break;
            case R.id.tv_navigation:
                // The Bluetooth state is cleared and the labels reset before opening navigation,
                // so this screen shows as disconnected when it is seen again.
                ViseBluetooth.getInstance().clear();
                isCoonect = false;
                mRbDown.setText("地锁");
                btConnect.setText("连接地锁");
                Intent intent = new Intent(LockControlActivity.this, NavigationActivity.class);
                //起点，终点
                intent.putExtra("startLatitude", mStartLatitude);
                intent.putExtra("startLongitude", mStartLongitude);
                intent.putExtra("endLatitude", mEndLatitude);
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("path", mDriveRouteResult);
                intent.putExtra("endLongitude", mEndLongitude);
                intent.putExtra("parkingLocId", mParkingLocId);
                startActivity(intent);
                break;
            case R.id.tv_customer_service:
                // The popup is given a freshly inflated copy of this screen's layout. Its items
                // open the common-problem or other-problem screens, or dismiss it.
                View view1 = LayoutInflater.from(LockControlActivity.this).inflate(R.layout.lock_control, null);
                final LockPopupWindow lockPopupWindow = new LockPopupWindow(LockControlActivity.this, view1);
                lockPopupWindow.setOnItemClickListener(new LockPopupWindow.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_common_problem:
                                startActivity(new Intent(LockControlActivity.this, CommonProblemsActivity.class));
                                break;
                            case R.id.tv_other_problem:
                                startActivity(new Intent(LockControlActivity.this, OtherProblemsActivity.class));
                                break;
                            case R.id.bt_cancel:
                                lockPopupWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;


//                收藏
            case R.id.cb_collect:
                // The checkbox state after the click picks the request: checked adds a favorite,
                // unchecked cancels it. Both requests are signed over parkingLocId in the same way
                // as the detail request.
                if (cbCollect.isChecked()) {
                    RefreshToken.refresh(this);
                    String storedToken1 = SharedPreferenceUtils.getStringData("access_token", "");
                    String accessToken = storedToken1.split(";")[0];
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("parkingLocId", mParkingLocId);
                    String sign1 = MD5Util.MD5(map1, accessToken);
                    map1.put("sign", sign1);
                    AddCollectApi addCollectApi = RetrofitClient.builder(AddCollectApi.class);
                    Observable<JsonObject> mAddCollect = addCollectApi.addCollect("Bearer " + accessToken, map1);
                    mAddCollect.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JsonObject>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                }

                                @Override
                                public void onNext(@NonNull JsonObject jsonObject) {
                                    // This reply is raw JSON, so the status is compared as a
                                    // string, unlike the int status on the detail bean.
                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                        ToastUtils.showShortToast(getApplicationContext(), "收藏成功");
                                    } else if ("999997".equals(jsonObject.get("status").getAsString()) ||
                                            "999998".equals(jsonObject.get("status").getAsString())) {
                                        startActivity(new Intent(LockControlActivity.this, LoginActivity.class).putExtra("off", "1"));
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    Log.d("tag", String.valueOf(e.getMessage()));

                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    RefreshToken.refresh(this);
                    String storedToken = SharedPreferenceUtils.getStringData("access_token", "");
                    String access_token = storedToken.split(";")[0];
                    Map<String, String> map = new HashMap<>();
                    map.put("parkingLocId", mParkingLocId);
                    String sign = MD5Util.MD5(map, access_token);
                    map.put("sign", sign);
                    CancelFavoriteParkingApi cancelFavoriteParkingApi = RetrofitClient.builder(CancelFavoriteParkingApi.class);
                    Observable<JsonObject> cancelFavorite = cancelFavoriteParkingApi.cancelFavorite("Bearer " + access_token, map);
                    cancelFavorite.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JsonObject>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                }

                                @Override
                                public void onNext(@NonNull JsonObject jsonObject) {
                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                        ToastUtils.showShortToast(getApplicationContext(), "取消收藏成功");
                                    } else if ("999997".equals(jsonObject.get("status").getAsString()) ||
                                            "999998".equals(jsonObject.get("status").getAsString())) {
                                        startActivity(new Intent(LockControlActivity.this, LoginActivity.class).putExtra("off", "1"));
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;

//                打电话
            case R.id.tv_call:

                // The title is the owner phone number, and confirming starts the permission check
                // and then the call.
                new AlertDialog.Builder(this).setTitle(mParkingOwnerPhone + "")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Check if the call permission is already available.
                        if (ActivityCompat.checkSelfPermission(LockControlActivity.this,
                                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.shouldShowRequestPermissionRationale(LockControlActivity.this,
                                android.Manifest.permission.CALL_PHONE)) {
                            // Call permission was refused before: send the user to the app settings to grant it.
                            ToastUtils.showShortToast(getApplicationContext(), "请授权！");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            // Call permission has been granted, or is asked for here.


                            mRxPermissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                // ACTION_CALL places the call directly, which is why
                                                // CALL_PHONE must be granted first.
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mParkingOwnerPhone));
                                                startActivity(intent);

                                            } else {
                                                ToastUtils.showShortToast(getApplicationContext(), "请给予拨打电话权限");

                                            }
                                        }
                                    });
                        }
                    }
                }).create().show();
                break;
            case R.id.bt_leave:
                // For hitch "2" the order is not confirmed here: MainActivity opens with
                // abnormal=1 and this screen closes.
                if ("2".equals(mHitch)) {
                    Intent intent2 = new Intent(this, MainActivity.class);
                    intent2.putExtra("abnormal", 1);
                    startActivity(intent2);
                    finish();
                } else {
                    //         停车离场,  判断是否下锁,
                    if (isCoonect) {
                        // Ending the order needs a connection and a last reported state of 1.
                        // Otherwise a toast asks the user to raise the lock.
                        if (mLockStatus == 1) {
                            new AlertDialog.Builder(LockControlActivity.this).setTitle("结束订单")
                                    .setMessage("是否结束订单").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RefreshToken.refresh(LockControlActivity.this);
                                    String storedToken = SharedPreferenceUtils.getStringData("access_token", "");
                                    String access_token = storedToken.split(";")[0];
                                    // The end time is the device's current time in its default
                                    // time zone, formatted like "2020-01-31 18:05:09".
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    long time = new Date().getTime();
                                    String endTime = simpleDateFormat.format(time);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("orderId", mOrderId);
                                    map.put("endTime", endTime);
                                    String sign = MD5Util.MD5(map, access_token);
                                    map.put("sign", sign);
                                    ConfirmOrderApi confirmOrderApi = RetrofitClient.builder(ConfirmOrderApi.class);
                                    Observable<JsonObject> mConfirmAnOrder = confirmOrderApi.confirmAnOrder("Bearer " + access_token, map);
                                    mConfirmAnOrder.subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<JsonObject>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull JsonObject jsonObject) {
                                                    // On success the payment screen gets the
                                                    // coordinates, order id and spot id. Both ids are
                                                    // also saved to shared preferences, and this screen
                                                    // closes.
                                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                                        Intent intent = new Intent(LockControlActivity.this, ConfirmPaymentActivity.class);
                                                        intent.putExtra("startLatitude", mStartLatitude);
                                                        intent.putExtra("startLongitude", mStartLongitude);
                                                        intent.putExtra("endLatitude", mEndLatitude);
                                                        intent.putExtra("orderId", mOrderId);
                                                        intent.putExtra("endLongitude", mEndLongitude);
                                                        intent.putExtra("parkingLocId", mParkingLocId);
                                                        // Concatenating with "" stores the text "null" if no
                                                        // spot id was passed in.
                                                        SharedPreferenceUtils.setStringData("parkingLocId", mParkingLocId + "");
                                                        SharedPreferenceUtils.setStringData("orderId", mOrderId);
                                                        startActivity(intent);
                                                        finish();
                                                    } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                                        startActivity(new Intent(LockControlActivity.this, LoginActivity.class).putExtra("off", "1"));
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {

                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                        } else {
                            ToastUtils.showShortToast(getApplicationContext(), "请先上升地锁");
                        }

                    } else {
                        ToastUtils.showShortToast(getApplicationContext(), "请先连接地锁");
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * A confirmation popup. Confirming disconnects, clears the library state and resets the flag
     * and labels; cancelling does nothing.
     */
    private void showHintDisconnect() {
        new PopupOneUtils(LockControlActivity.this, new PopupOneUtils.ContentClickListener() {
            @Override
            public void sureClickListener(PopupOneUtils popup) {
                popup.dismiss();
                ViseBluetooth.getInstance().disconnect();
                ViseBluetooth.getInstance().clear();
                isCoonect = false;
                btConnect.setText("连接地锁");
                mRbDown.setText("地锁");
            }

            @Override
            public void cancelClickListener() {

            }
        }).setTitleAndColor("是否确定断开连接?", 0, true)
                .setSureTextAndColor("", R.color.start, 0)
                .setCancelTextAndColor("", R.color.start, 0)
                .showCenter(LockControlActivity.this);
    }


    /**
     * Raising goes through this popup, and lockUp runs only after the user confirms.
     */
    private void showUpHintDialog() {
        new PopupTwoUtils(LockControlActivity.this, new PopupTwoUtils.ContentTClickListener() {
            @Override
            public void sureClickListener(PopupTwoUtils popup) {
                popup.dismiss();
                lockUp();
            }

            @Override
            public void cancelClickListener() {

            }
        }).setTitle("上升前请确保车已使出车位,以免车位锁上升对车造成破坏,是否要上升车位?", 0, false)
                .setCancelTextAndColor("", R.color.start, 0)
                .setSureTextAndColor("", R.color.start, 0)
                .showCenter(LockControlActivity.this);
    }

    /**
     * 车位上升
     */
    private void lockUp() {
        // Both callbacks are empty. The lock's new state arrives only through the f1f2
        // notification handled in getOrderResult.
        ViseBluetooth.getInstance().writeCharacteristic(f1f1Character, upBy, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailure(BleException exception) {

            }
        });
    }

    /**
     * 车位下降
     */
    private void lockDown() {
        // Mirror of lockUp with the down frame. The label and mLockStatus change only when the
        // lock replies on f1f2.
        ViseBluetooth.getInstance().writeCharacteristic(f1f1Character, downBy, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailure(BleException exception) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the Bluetooth enable request from bt_connect. A refusal does nothing,
        // and the user has to tap connect again.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //重新连接
            startConnect();

            Log.e(TAG, "onActivityResult: ");
        }
    }

    /**
     * 开始连接
     */
    private void startConnect() {
        // A new loading dialog is created for each attempt. Each of the three connection callbacks
        // closes it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setInterceptBack(false);
        mLoadingDialog.setLoadingText("连接中");
        mLoadingDialog.show();
        ViseBluetooth.getInstance().connectByMac(mLockMac, false, new IConnectCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                mLoadingDialog.close();
                // getAllService runs before isCoonect is set, so the characteristics and the
                // password exchange start as soon as the connection is reported.
                if (gatt != null) {
                    ToastUtils.showShortToast(getApplicationContext(), "连接成功");
                    getAllService(gatt);
                    btConnect.setText("连接成功");
                    isCoonect = true;
                }

            }

            @Override
            public void onConnectFailure(BleException exception) {
                // A failed connection only closes the dialog, so isCoonect and the labels keep
                // their previous values.
                mLoadingDialog.close();
            }

            @Override
            public void onDisconnect() {
                mLoadingDialog.close();
                isCoonect = false;
                btConnect.setText("连接地锁");
                mRbDown.setText("地锁");
            }
        });
    }

    /**
     * Logs the bond state, address and name of the connected device and shows the bond state in a
     * toast.
     */
    private void getInfo(BluetoothGatt gatt) {
        BluetoothDevice device = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            device = gatt.getDevice();
        }
        int bondState = device.getBondState();
        String address = device.getAddress();
        String name = device.getName();
        Log.i(TAG, "getInfo: " + bondState + "||" + address + "||" + name);
        Toast.makeText(this, "bond" + bondState, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取所有的Character 和 label
     *
     * @param gatt
     */
    private void getAllService(BluetoothGatt gatt) {
        // Fallback labels passed to GattAttributeResolver for UUIDs it does not know.
        String desc = "未知服务";
        String template = "未知特征";
        List<BluetoothGattService> services = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            services = gatt.getServices();
        }
        // Walks every characteristic of every service, keeping a reference to those whose UUID
        // segment matches one of the four names.
        for (int i = 0; i < services.size(); i++) {
            String uuid = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                uuid = services.get(i).getUuid().toString();
            }
            int type = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                type = services.get(i).getType();
            }
            Log.i(TAG, "getAllService: 所有的服务--->UUID=" + uuid + "type=" + type);
            GattAttributeResolver.getAttributeName(uuid, desc);

            List<BluetoothGattCharacteristic> characteristics = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                characteristics = services.get(i).getCharacteristics();
            }
            for (int j = 0; j < characteristics.size(); j++) {
                String uuidC = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    uuidC = characteristics.get(j).getUuid().toString();
                }
                Log.i(TAG, "getAllService: 所有characteristics=" + uuidC);
                String characteristicsName = GattAttributeResolver.getAttributeName(uuidC, template);
                Log.i(TAG, "getAllService: characteristicsName=" + characteristicsName);
                // Characters 4 to 8 of the UUID string are the short id, so
                // "0000f1f1-0000-1000-8000-00805f9b34fb" gives "f1f1". If two characteristics
                // share a segment, the later one wins.
                final String ff = uuidC.substring(4, 8);

                Log.i(TAG, "getAllService: ff===" + ff);
                if (TextUtils.equals(ff, "f1f1")) {
                    f1f1Character = characteristics.get(j);
                }
                if (TextUtils.equals(ff, "f1f2")) {
                    f1f2Character = characteristics.get(j);
                }
                if (TextUtils.equals(ff, "f2f1")) {
                    f2f1 = characteristics.get(j);
                }
                if (TextUtils.equals(ff, "f2f2")) {
                    f2f2 = characteristics.get(j);
                }
            }


        }
        // Called once, after all services are scanned, so f2f1 is already assigned when the
        // password is written.
        readInfoListener();
    }


    /**
     * 获取车位当前状态,判断是什么状态,需要传指令当前f1f2的onSuccess中才能收到状态消息,如果直接在onSuccess中send命令,f1f2的监听会接受不到反馈
     */
    final void getOrderResult() {
        // Enables notifications on f1f2. The callback runs for each reply, which is turned into a
        // hex string and compared with four known frames. Two frames set the state to 2 (lowered)
        // and two set it to 1 (raised). The two completion frames also show a toast.
        ViseBluetooth.getInstance().setCharacteristicNotification(mGatt, f1f2Character, true, true);
        ViseBluetooth.getInstance().enableCharacteristicNotification(f1f2Character, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                byte[] value = characteristic.getValue();


                Log.i(TAG, "onSuccess: 反馈结果--->" + HexUtil.encodeHexStr(value));
                String hexOrder = HexUtil.encodeHexStr(value);

                // Empty replies, and replies that match none of the four frames, leave the label
                // and mLockStatus unchanged.
                if (!TextUtils.isEmpty(hexOrder)) {
                    //处于下降状态
                    if ("3a204230203b".equalsIgnoreCase(hexOrder)) {
                        mRbDown.setText("地锁上升");
                        isUpStatus = false;
                        mLockStatus = 2;
                    }
                    //处于上升状态
                    if ("3a204231203b".equalsIgnoreCase(hexOrder)) {
                        mRbDown.setText("地锁下降");
                        isUpStatus = true;
                        mLockStatus = 1;
                    }
                    //上升完成
                    if (hexOrder.equalsIgnoreCase("3a204141203b")) {
                        mRbDown.setText("地锁下降");
                        ToastUtils.showShortToast(getApplicationContext(), "地锁上升完成");
                        isUpStatus = true;
                        mLockStatus = 1;
                    }
                    //下降完成
                    if (hexOrder.equalsIgnoreCase("3a204142203b")) {
                        mRbDown.setText("地锁上升");
                        ToastUtils.showShortToast(getApplicationContext(), "地锁下降完成");
                        isUpStatus = false;
                        mLockStatus = 2;
                    }

                }

            }

            @Override
            public void onFailure(BleException exception) {
            }
        }, false);
    }

    /**
     * 发送获取
     */
    public void getOrderListener() {
        sendOrder();
    }

    /**
     * 发送指令 , 获取车位当前状态
     */
    private void sendOrder() {
        // The write callbacks are empty. The state arrives only as an f1f2 notification, so
        // getOrderResult must have run first for the answer to be seen.
        ViseBluetooth.getInstance().writeCharacteristic(f1f1Character, mStatusBy, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {

            }

            @Override
            public void onFailure(BleException exception) {

            }
        });
    }

    /**
     * 连接完成,得到f2f1 特征,需要发送密码到f2f1 发出 执行反馈
     * 接收f1f2 线程中,接收反馈指令
     * 在接收f1f2结果方法中,在通过f1f1 发送获取状态指令,需要通过f1f2接收状态结果
     */


    public void readInfoListener() {
        // The password is sent as the bytes of this string in the platform's default charset.
        String s = "AT+PWD[123456]";

        ViseBluetooth.getInstance().writeCharacteristic(f2f1, s.getBytes(), new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                // Both delayed tasks are posted on a view, so they run on the main thread. The 500
                // ms subscription starts before the 1500 ms status query so the reply to the query
                // is caught. If the password write fails, neither task runs and mLockStatus stays
                // 0.
                mTvTest.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOrderResult();
                    }
                }, 500);
                mTvTest.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener();
                    }
                }, 1500);


            }

            @Override
            public void onFailure(BleException exception) {

            }
        });
    }


    /**
     * Compared with the request code in onRequestPermissionsResult.
     */
    private int REQUESTCODE = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On API 23 and later, a result for this code with no rationale to show (for example after
        // "don't ask again") opens the dialog that points to the settings page.
        if (requestCode == REQUESTCODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    //不再询问对话框
                    AskForPermission();
                }
            }
        }
    }

    /**
     * A dialog whose "settings" button opens this app's details page through a package: URI.
     * Cancel only closes it.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("需要权限");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        //显示
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Clears the library's Bluetooth state when the screen is destroyed, as the navigation
        // click and the disconnect popup also do.
        super.onDestroy();
        ViseBluetooth.getInstance().clear();
    }
}
