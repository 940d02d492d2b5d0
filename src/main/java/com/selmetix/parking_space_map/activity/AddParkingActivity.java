/*
 * Lets a user register a parking space and its Bluetooth lock: scanning a QR code yields JSON with
 * a "mac" field, the form collects the address, compound, space number, price and rent time, and
 * submitting connects to the lock over BLE before posting to the server. The chain runs
 * onClick(submit) → connectBle → getAllService → submit → setListener → usePwdListener, with each
 * step started from the previous one's callback, so the characteristics captured during service
 * discovery must exist before the two AT writes. Location updates from AMap fill the coordinates
 * and street number sent with the form. EventBus delivers the chosen rent time from
 * RentTimeActivity.
 */
package com.selmetix.parking_space_map.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.maning.library.zxing.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.resolver.GattAttributeResolver;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.AddParkingApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.meassage.RentEvent;
import com.selmetix.parking_space_map.utils.JsonValidator;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AMapLocationListener so the location client started in onCreate reports here; the
 * EventBus registration in onCreate is undone in onDestroy.
 */
public class AddParkingActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_parking_address)
    LinearLayout mLlParkingAddress;
    @BindView(R.id.et_compound_name)
    EditText mEtCompoundName;
    @BindView(R.id.et_parking_num)
    EditText mEtParkingNum;
    @BindView(R.id.et_set_amount)
    EditText mEtSetAmount;
    @BindView(R.id.bt_undercarriage)
    Button mBtUndercarriage;
    @BindView(R.id.bt_grounding)
    Button mBtGrounding;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.tv_mac)
    TextView mTvMac;
    @BindView(R.id.tv_parking_condition)
    TextView mTvParkingCondition;
    @BindView(R.id.tv_rent_time)
    TextView mTvRentTime;
    @BindView(R.id.ll_rent_time)
    LinearLayout mLlRentTime;
    @BindView(R.id.ll_purchase_lock)
    LinearLayout mLlPurchaseLock;
    @BindView(R.id.ll_free_use)
    LinearLayout mLlFreeUse;
    @BindView(R.id.rl_scan)
    RelativeLayout mRlScan;
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    /**
     * MAC taken from the scanned JSON; connectBle needs it, and submit sets it again from
     * mContents before sending.
     */
    private String mMac;
    /**
     * "1" means listed (上架) and "0" unlisted (下架); onCreate starts at "1" and the two buttons
     * toggle it, keeping exactly one of them enabled.
     */
    private String locStatus = "";
    /**
     * Raw QR scan text, expected to be a JSON object with a "mac" key; empty means no device
     * scanned yet, which blocks the listing toggles and submission.
     */
    private String mContents = "";
    /**
     * Street number from the latest successful location fix, sent as "onRoad"; stays null until a
     * fix arrives.
     */
    private String streetNum;
    /**
     * Characteristics are found in getAllService by the four characters after the first four of
     * their UUID string; only f2f1 is written to afterwards.
     */
    BluetoothGattCharacteristic f1f1Character;
    BluetoothGattCharacteristic f1f2Character;
    BluetoothGattCharacteristic f2f1;
    BluetoothGattCharacteristic f2f2;
    private RxPermissions mRxPermissions;
    private AMapLocationClient mlocationClient;

    /**
     * Filled only by the city picker's onSelected, so they are null in the request if the user
     * typed nothing through the picker.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;
    /**
     * Scan state: 0 before any scan, 1 after a scan whose MAC passes the 12-character check, 2
     * when the MAC fails it; only 1 stops a new scan.
     */
    private int status;
    private String mRentLongTime = "";
    private String mRentShortTime = "";
    /**
     * Set in submit from the "rentType" preference: 1 gives 长期出租 and 2 gives 短期出租; any other value
     * leaves the previous value in place.
     */
    private String mTimeType;
    private String mLongTime;
    private String mShortTime;
    /**
     * MAC with the colons removed, as sent in the "lockMac" field; "AA:BB:CC:DD:EE:FF" becomes
     * "AABBCCDDEEFF".
     */
    private String mLockMac;

    /**
     * Updated on every successful fix, every 2000 ms; they stay 0.0 until the first fix.
     */
    private double mLongitude;
    private double mLatitude;

    /*蓝牙连接标识*/
    boolean isConnect;
    /*是否开启密码监听*/
    boolean isOpenPwd;

    /**
     * Dialog shown by submit and closed by whichever later step ends the chain, whether on success
     * or failure.
     */
    LoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.add_parking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before the views are touched below, and the location client is
        // started here so coordinates are likely ready by submit time.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initLocation();
        mRxPermissions = new RxPermissions(this);
        // Default state is listed, so the 上架 button starts disabled and only 下架 can be pressed
        // first.
        locStatus = "1";
        mTvParkingCondition.setText("上架");
        mBtGrounding.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*订阅*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRentTime(RentEvent event) {
        // Only the two known type strings update the display; an event of any other type is
        // ignored.
        String type = event.getType();
        if ("长期出租".equals(type)) {
            mRentLongTime = event.getTime();
            mTvRentTime.setText(mRentLongTime);
        } else if ("短期出租".equals(type)) {
            mRentShortTime = event.getTime();
            mTvRentTime.setText(mRentShortTime);
        }

    }

    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // Starts continuous positioning; it keeps running until onDestroy destroys the client.
        mlocationClient.startLocation();
    }

    public void openTaobao() {
        // Opens the shop URL only when the package is installed; otherwise checkPackage has
        // already sent the user to the market page.
        if (checkPackage("com.taobao.taobao")) {
            String url = "taobao://lockshop.example/";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    public boolean checkPackage(String packageName) {
        // A null or empty name counts as not installed and, unlike a missing package, opens no
        // market page.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is absent, which sends control to the
            // catch that opens the market listing for that package before returning false.
            getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Tears down every BLE connection and the location client so neither keeps calling back
        // into a finished activity.
        super.onDestroy();
        //清鼠所有连接
        ViseBluetooth.getInstance().clear();
        // 销毁定位客户端，停止连续定位
        mlocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_go_back, R.id.bt_undercarriage, R.id.bt_grounding, R.id.bt_submit, R.id.ll_parking_address
            , R.id.ll_rent_time, R.id.ll_purchase_lock, R.id.ll_free_use, R.id.rl_scan})
    public void onClick(View view) {

        switch (view.getId()) {

            // The keyboard is shown and then hidden through the same window token so it is closed
            // before the screen goes away.
            case R.id.iv_go_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.ll_parking_address:
                InputMethodManager immStart = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                immStart.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                immStart.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                // The keyboard is dismissed first so it does not cover the picker popup.
                initOptionPicker();
                break;
            case R.id.ll_rent_time:
                // The chosen time comes back through the RentEvent subscription in setRentTime,
                // not through an activity result.
                startActivity(new Intent(AddParkingActivity.this, RentTimeActivity.class));
                break;
            case R.id.ll_purchase_lock:
                openTaobao();
                break;
            case R.id.ll_free_use:
                openTaobao();
                break;
            case R.id.rl_scan:
                // A scan that produced a valid MAC (status 1) blocks rescanning; status 0 or 2
                // lets the user scan again.
                if (status == 1) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "设备信息已获取");
                } else {
                    mRxPermissions
                            .request(android.Manifest.permission.CAMERA
                                    , android.Manifest.permission.READ_EXTERNAL_STORAGE
                                    , android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .subscribe(granted -> {
                                        if (granted) {
                                            Intent intent = new Intent(AddParkingActivity.this, CaptureActivity.class);
                                            // Request code 9 is matched in onActivityResult to
                                            // read the "ScanResult" extra.
                                            startActivityForResult(intent, 9);
                                        } else {
                                            // 用户拒绝了该权限
                                            ToastUtils.showShortToast(AddParkingActivity.this, "您必须给予相机权限，否则无法扫一扫");
                                        }
                                    }
                            );
                }
                break;
            case R.id.bt_undercarriage:
                // Listing state can only change after a device has been scanned.
                if (TextUtils.isEmpty(mContents)) {
                    ToastUtils.showLongToast(AddParkingActivity.this, "请先扫一扫获取Mac地址");
                    return;
                }
                // Unlisting enables 上架 and disables 下架, so the buttons always show the one
                // transition that is possible.
                locStatus = "0";
                mTvParkingCondition.setText("下架");
                mBtGrounding.setEnabled(true);
                mBtUndercarriage.setEnabled(false);
                break;
            case R.id.bt_grounding:
                if (TextUtils.isEmpty(mContents)) {
                    ToastUtils.showLongToast(AddParkingActivity.this, "请先扫一扫获取Mac地址");
                    return;
                }
                locStatus = "1";
                mTvParkingCondition.setText("上架");
                mBtGrounding.setEnabled(false);
                mBtUndercarriage.setEnabled(true);
                break;
            case R.id.bt_submit:
                // Every field is checked in order and only the first empty one is reported; the
                // Bluetooth request or connection starts only when all pass.
                String address = mTvAddress.getText().toString().trim();
                String compoundName = mEtCompoundName.getText().toString().trim();
                String parkingNum = mEtParkingNum.getText().toString().trim();
                String setAmount = mEtSetAmount.getText().toString().trim();
                String RentTime = mTvRentTime.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "车位所在地不能为空");
                } else if (TextUtils.isEmpty(compoundName)) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "小区位置不能为空");
                } else if (TextUtils.isEmpty(parkingNum)) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "车位编号不能为空");
                } else if (TextUtils.isEmpty(setAmount)) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "金额不能为空");
                } else if (TextUtils.isEmpty(locStatus)) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "车位状态不能为空");
                } else if (TextUtils.isEmpty(RentTime)) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "租赁时间不能为空");
                } else if (TextUtils.isEmpty(mContents)) {
                    ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "获取设备信息不能为空");
                } else if (TextUtils.isEmpty(mContents)) {
                    ToastUtils.showShortToast(getApplicationContext(), "需要扫描设备");
                } else if (TextUtils.isEmpty(mMac)) {
                    ToastUtils.showShortToast(getApplicationContext(), "需要扫描设备");
                } else if (!Utils.judgeBtIsOpen()) {
                    // Request code 1 is handled in onActivityResult, which re-checks the scan data
                    // and calls connectBle once Bluetooth is on.
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                } else {
                    Log.e("MMM", "onClick: ble************");
                    connectBle();
                }
                break;
            default:
                break;
        }
    }

//---------------------蓝牙连接相关---------------

    private void connectBle() {
        // Reset so the failure and disconnect callbacks can tell whether this attempt ever
        // connected.
        isConnect = false;
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(true);
        loadingDialog.setLoadingText("连接中......");
        loadingDialog.show();
        //连接蓝牙 mMac是设备的mac地址
        Log.e("MMM", "connectBle: mac" + mMac);
        // Strips colons and needs exactly 12 letters or digits: "AA:BB:CC:DD:EE:FF" passes, while
        // "AA:BB:CC" (6 characters) shows the toast and stops.
        if (!mMac.replaceAll(":", "").matches("[A-Za-z0-9]{12}")) {
            ToastUtils.showShortToast(getApplicationContext(), "非法的MAC地址");
            loadingDialog.close();
        } else {
            // The second argument is passed as false; the callback decides the next step, and only
            // a successful connect moves on to service discovery.
            ViseBluetooth.getInstance().connectByMac(mMac, false, new IConnectCallback() {
                @Override
                public void onConnectSuccess(final BluetoothGatt gatt, int status) {
                    // Service discovery runs before the dialog closes; getAllService then starts
                    // submit, which opens its own dialog.
                    if (gatt != null) {
                        //连接成功
                        isConnect = true;
                        Log.i("MMM", "onConnectSuccess: ");
                        //获取蓝牙连接的所有服务
                        getAllService(gatt);
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                    }
                }

                @Override
                public void onConnectFailure(BleException exception) {
                    // Once a connection has succeeded, a later failure or drop shows no toast and
                    // only closes the dialog.
                    if (!isConnect) {
                        ToastUtils.showShortToast(getApplicationContext(), "连接失败,请重新提交");
                    }
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                }

                @Override
                public void onDisconnect() {
                    if (!isConnect) {
                        ToastUtils.showShortToast(getApplicationContext(), "连接失败,请重新提交");
                    }
                    if (loadingDialog != null) {
                        loadingDialog.close();
                    }
                }
            });

        }

    }

    /*获取该蓝牙设备连接的所有服务*/
    private void getAllService(BluetoothGatt gatt) {
        // Both strings are only fallbacks for GattAttributeResolver, whose names are logged and
        // not otherwise used.
        String unknownServiceString = "未知服务";
        String unknownCharacterString = "未知特征";
        List<BluetoothGattService> services = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            services = gatt.getServices();
        }
        // Walks every characteristic of every service and keeps the last one seen for each of the
        // four keys, so a key repeated in two services resolves to the later one.
        for (int i = 0; i < services.size(); i++) {
            String uuid = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                uuid = services.get(i).getUuid().toString();
            }
            int type = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                type = services.get(i).getType();
            }
            Log.i("MMM", "getAllService: 所有的服务--->UUID=" + uuid + "type=" + type);
            String serviceName = GattAttributeResolver.getAttributeName(uuid, unknownServiceString);


            List<BluetoothGattCharacteristic> characteristics = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                characteristics = services.get(i).getCharacteristics();
            }

            for (int j = 0; j < characteristics.size(); j++) {
                String uuidC = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    uuidC = characteristics.get(j).getUuid().toString();
                }
                Log.i("MMM", "getAllService: 所有characteristics=" + uuidC);
                String cName = GattAttributeResolver.getAttributeName(uuidC, unknownCharacterString);
                Log.i("MMM", "getAllService: characteristicsName=" + cName);
                // Picks the characters at index 4–7 of the UUID string; for
                // "0000f1f1-0000-1000-8000-00805f9b34fb" this gives "f1f1".
                String ff = uuidC.substring(4, 8);
                Log.i("MMM", "getAllService: ff===" + ff);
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
        // The network request starts only after discovery has filled f2f1, since setListener
        // writes to it once the server accepts the space.
        mTvParkingCondition.postDelayed(() -> submit(), 50);
    }

    private void initOptionPicker() {
        // Opens with a fixed default province, city and district; the later textSize and textColor
        // calls replace the earlier ones in the builder.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .textColor(R.color.white)
                .backgroundPop(0xa0000000)
                .province("浙江省")
                .city("杭州市")
                .district("上城区")
                .textSize(12).textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPicker.show();

        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {

                // The picker returns province, city and district in positions 0–2; they are stored
                // separately for the request and shown joined with no separator.
                selectedProvince = citySelected[0];
                selectedCity = citySelected[1];
                selectedDistrict = citySelected[2];
                mTvAddress.setText(citySelected[0] + citySelected[1] + citySelected[2]);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means success; of everything read here only latitude, longitude
            // and street number are kept, and the other getters' results are discarded.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                mLatitude = aMapLocation.getLatitude();//获取纬度
                mLongitude = aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                // The formatted time is computed but not stored.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                streetNum = aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    public void setListener() {
        // Written to f2f1 only after the server accepted the space; on success usePwdListener
        // follows after 300 ms, giving the lock time between the two writes.
        String pwd = "AT+PWDM[123456]";
        byte[] bytes = pwd.getBytes();
        ViseBluetooth.getInstance().writeCharacteristic(f2f1, bytes, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                //延时后设置使用密码连接
                mTvParkingCondition.postDelayed(() -> usePwdListener(), 300);
            }

            @Override
            public void onFailure(BleException exception) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.close();
                }
                // The dialog is cleared after closing, so a later step finds nothing to close.
                mLoadingDialog = null;
                if (mLoadingDialog == null) {
                    ToastUtils.showShortToast(getApplicationContext(), "添加失败,请重试");
                }
            }
        });
    }

    /*设置使用密码连接*/
    public void usePwdListener() {
        // Second write to the same characteristic, after the PWDM command; the activity finishes
        // only after this write succeeds.
        String at = "AT+TYPE[B]";
        byte[] bytes = at.getBytes();
        ViseBluetooth.getInstance().writeCharacteristic(f2f1, bytes, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                // Marks that both writes went through.
                isOpenPwd = true;
                mTvParkingCondition.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.close();
                        }
                        ToastUtils.showShortToast(getApplicationContext(), "添加地锁成功");
                        // The activity closes only on this path. If the second write fails, the
                        // loading dialog is closed and the user is asked to try again.
                        finish();
                    }
                }, 300);
            }

            @Override
            public void onFailure(BleException exception) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.close();
                }
                ToastUtils.showShortToast(getApplicationContext(), "添加失败,请重试");
            }
        });
    }

//--------------------网络数据交互------------------------------

    /**
     * 提交数据
     */
    public void submit() {
        // A fresh dialog replaces any earlier one and stays up until a server reply, a write
        // result or an error closes it.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setInterceptBack(true);
        mLoadingDialog.setLoadingText("加载中......");
        mLoadingDialog.show();
        // The form is read again because this runs from the BLE callback chain rather than
        // directly from the click.
        String address = mTvAddress.getText().toString().trim();
        String compoundName = mEtCompoundName.getText().toString().trim();
        String parkingNum = mEtParkingNum.getText().toString().trim();
        String setAmount = mEtSetAmount.getText().toString().trim();
        String RentTime = mTvRentTime.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "车位所在地不能为空");
        } else if (TextUtils.isEmpty(compoundName)) {
            ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "小区位置不能为空");
        } else if (TextUtils.isEmpty(parkingNum)) {
            ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "车位编号不能为空");
        } else if (TextUtils.isEmpty(setAmount)) {
            ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "金额不能为空");
        } else if (TextUtils.isEmpty(locStatus)) {
            ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "车位状态不能为空");
        } else if (TextUtils.isEmpty(RentTime)) {
            ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "租赁时间不能为空");
        } else if (TextUtils.isEmpty(mContents)) {
            ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "获取设备信息不能为空");
        } else {
            // Refreshed before the stored token is read, so the read below is meant to see the
            // refreshed value.
            RefreshToken.refresh(this);
            String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
            int rentType = SharedPreferenceUtils.getIntData("rentType", -1);
            // Both rent fields are rebuilt from the displayed text, so the values stored by
            // setRentTime are replaced here.
            if (1 == rentType) {
                mTimeType = "长期出租";
                mRentShortTime = "";
                mRentLongTime = mTvRentTime.getText().toString();
            } else if (2 == rentType) {
                mTimeType = "短期出租";
                // Turns both separators into semicolons: "08:00-12:00|14:00-18:00" becomes
                // "08:00;12:00;14:00;18:00".
                mRentShortTime = mTvRentTime.getText().toString().replace("|", ";").replace("-", ";");
                mRentLongTime = "";
            }
            // Only the part before the first semicolon is used as the token: "abc;123" gives
            // "abc"; an empty stored value gives "".
            String access_token = access_token_info.split(";")[0];

            Map<String, String> addParkMap = new HashMap<>();

            addParkMap.put("province", selectedProvince);
            addParkMap.put("city", selectedCity);
            addParkMap.put("district", selectedDistrict);
            addParkMap.put("address", compoundName);
            addParkMap.put("unitPrice", setAmount);
            // Concatenating with "" turns the doubles into strings; without a location fix both
            // are sent as "0.0".
            addParkMap.put("point_lon", "" + mLongitude);
            addParkMap.put("point_lat", "" + mLatitude);
            //设备唯一标识码
            if (!TextUtils.isEmpty(mContents)) {
                // The MAC is read again from the scanned JSON, which also sets mLockMac; both were
                // checked as non-empty earlier, so this branch is taken.
                JSONObject json = JSON.parseObject(mContents);
                mMac = json.get("mac").toString();
                Log.d("tag", mMac);

                mLockMac = mMac.replace(":", "");
                Log.d("tag", mLockMac);
            }

            addParkMap.put("lockMac", mLockMac);
            addParkMap.put("locNum", parkingNum);
            addParkMap.put("onRoad", streetNum);
            addParkMap.put("rentType", mTimeType);
            addParkMap.put("shortPeriodInfo", mRentShortTime);
            addParkMap.put("longPeriodInfo", mRentLongTime);
            addParkMap.put("locStatus", locStatus);
            Log.e("MMM", "onClick: " + JSON.toJSONString(addParkMap));

            // The signature is computed over every field already in the map together with the
            // token, so "sign" must be added last and no field may change after it.
            addParkMap.put("sign", MD5Util.MD5(addParkMap, access_token));

            AddParkingApi addParkingApi = RetrofitClient.builder(AddParkingApi.class);

            // The token goes in the Authorization header with the Bearer prefix, and the signed
            // map is the request body.
            Observable<JsonObject> addParking = addParkingApi.addParking("Bearer " + access_token, addParkMap);
            addParking.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull JsonObject jsonObject) {
                            // Each status is compared as a string; only "10010" continues to the
                            // lock commands and leaves the dialog open for them.
                            Log.e("MMM", "反馈码:" + jsonObject.get("status").toString());
                            if ("10010".equals(jsonObject.get("status").getAsString())) {
                                //添加车位成功,加锁
                                setListener();
                            } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                //token过期,重新登录
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.close();
                                }
                                //清鼠所有连接
                                ViseBluetooth.getInstance().clear();
                                startActivity(new Intent(AddParkingActivity.this, LoginActivity.class).putExtra("off", "1"));
                            } else if ("10015".equals(jsonObject.get("status").getAsString())) {
                                // Code 10015 means the space is already bound; any other code just
                                // closes the dialog and the BLE connections without a message.
                                ToastUtils.showShortToast(AddParkingActivity.this.getApplicationContext(), "此车位已经被绑定过，不能再次被绑定");
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.close();
                                }
                                //清鼠所有连接
                                ViseBluetooth.getInstance().clear();
                            } else {
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.close();
                                }
                                //清鼠所有连接
                                ViseBluetooth.getInstance().clear();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network or parsing failures close the dialog and BLE connections,
                            // and ExceptionHandle turns the throwable into a message for the
                            // toast.
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                            //清鼠所有连接
                            ViseBluetooth.getInstance().clear();
                            Log.e("MMM", String.valueOf(e.getMessage()));
                            ToastUtils.showLongToast(AddParkingActivity.this.getApplicationContext(), ExceptionHandle.handleException(e).message);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

//---------------------蓝牙开启检测以及二维码扫描和结果解析---------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("MMM", "onActivityResult: ***********");
        // Request code 1 comes from the Bluetooth enable prompt; connecting needs both the scanned
        // JSON and its MAC.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //蓝牙已打开
            if (TextUtils.isEmpty(mContents)) {
                ToastUtils.showShortToast(getApplicationContext(), "需要扫描设备");
                return;
            }
            if (TextUtils.isEmpty(mMac)) {
                ToastUtils.showShortToast(getApplicationContext(), "需要扫描设备");
                return;
            }
            Log.e("MMM", "onActivityResult: *********");
            connectBle();
        }

        // The scan result is taken only when it is valid JSON with a non-empty "mac"; the text is
        // stored in mContents even when that check fails.
        if (requestCode == 9) {
            Log.e("MMM", "onActivityResult: *********");
            if (data != null) {
                String result = data.getStringExtra("ScanResult");
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有获取到结果");
                } else {
                    mContents = result;
                    //判断是否是Json字符串
                    if (!TextUtils.isEmpty(mContents)) {
                        JsonValidator jsonValidator = new JsonValidator();
                        Log.e("MMM", "onActivityResult: &&&&" + mContents + "|||" + jsonValidator.validate(mContents));
                        if (jsonValidator.validate(mContents)) {
                            HashMap hashMap = JSON.parseObject(mContents, HashMap.class);
                            mMac = (String) hashMap.get("mac");
                            if (!TextUtils.isEmpty(mMac)) {

                                mTvMac.setText(mMac);
                                // Status 2 marks a MAC that fails the 12-character check, which
                                // lets the user rescan; connectBle would reject the same MAC.
                                status = 1;
                                if (!mMac.replaceAll(":", "").matches("[A-Za-z0-9]{12}")) {
                                    status = 2;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when Gson can parse the text; a JsonParseException gives false.
     */
    public boolean isGoodJson(String json) {
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
