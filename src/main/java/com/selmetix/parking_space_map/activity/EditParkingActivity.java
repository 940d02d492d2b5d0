/*
 * Lets the user edit a parking space's listing (price, rent type and time, on/off status) and,
 * when no lock is known yet, bind a Bluetooth lock whose MAC comes from a scanned QR code. Initial
 * values arrive in the launching intent, and rent time changes arrive as RentEvent objects on the
 * default event bus. If a lock MAC came with the intent, submit posts a signed form to
 * EditParkingApi and finishes on status 10010. Otherwise submit checks Bluetooth, connects by the
 * scanned MAC, collects GATT characteristics and posts the same form. On success it writes two
 * command strings to characteristic f2f1 in sequence before finishing. Fields such as mLocId,
 * mMac, mLockMac, mTimeType, mLongTime, mShortTime and locStatus are shared by both paths.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.maning.library.zxing.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.resolver.GattAttributeResolver;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.EditParkingApi;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditParkingActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_parking_num)
    EditText mEtParkingNum;
    @BindView(R.id.et_set_amount)
    EditText mEtSetAmount;
    @BindView(R.id.ll_rent_time)
    LinearLayout mLlRentTime;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.rl_scan)
    RelativeLayout mRlScan;
    @BindView(R.id.ll_free_use)
    LinearLayout mLlFreeUse;
    @BindView(R.id.ll_purchase_lock)
    LinearLayout mLlPurchaseLock;
    @BindView(R.id.tv_mac)
    TextView mTvMac;
    @BindView(R.id.tv_parking_condition)
    TextView mTvParkingCondition;
    @BindView(R.id.bt_undercarriage)
    Button mBtUndercarriage;
    @BindView(R.id.bt_grounding)
    Button mBtGrounding;
    @BindView(R.id.tv_rent_time)
    TextView mTvRentTime;
    /**
     * Parking space id from the intent, sent as locId in every edit request.
     */
    private String mLocId;
    private RxPermissions mRxPermissions;
    /**
     * MAC taken from the last accepted QR scan, kept with its colons for display; colons are
     * removed only when it is sent to the server.
     */
    private String mMac;
    /**
     * Lock MAC passed in by the intent; non-empty means the space already has a lock.
     */
    private String mLockMac;
    //判断下架还是上架 0 代表是下架 1 是上架
    private String locStatus = "";
    private String mTimeType = ""; //判断是长期还是短期
    private String mLongTime = ""; //记录长期出租的时间
    private String mShortTime = "";  //记录短期出租的时间
    /**
     * Characteristics captured in getAllService by the short id inside their UUID; of these, only
     * f2f1 is written to.
     */
    BluetoothGattCharacteristic f1f1Character;
    BluetoothGattCharacteristic f1f2Character;
    BluetoothGattCharacteristic f2f1;
    BluetoothGattCharacteristic f2f2;
    /**
     * Fixed in onCreate from the lockMac extra: true sends submit through the Bluetooth binding
     * path, false through the plain server edit.
     */
    boolean isAddLock;
    /**
     * MAC used for the Bluetooth connection, set only from a QR scan.
     */
    String mConnectMac;
    /**
     * Loading dialog shown while connecting and kept open through the server call and both lock
     * writes; each failure branch and the final success close it.
     */
    LoadingDialog mConnectBleDialog;
    /**
     * Reset at the start of each connectBle attempt and set after a successful connect, so the
     * failure callbacks can tell whether this attempt ever connected.
     */
    boolean isConnect;
    @Override
    protected int getLayoutId() {
        return R.layout.edit_parking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before any view field below is touched, or those fields are still null.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; setRentTime only receives events while
        // registered.
        EventBus.getDefault().register(this);
        mRxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        String number = intent.getStringExtra("number");
        mLocId = intent.getStringExtra("locId");
        // Defaults to 1 when the extra is absent, shown as "1.0/H"; the "/H" suffix is stripped
        // again before submit.
        double amount = intent.getDoubleExtra("amount", 1);
        mEtParkingNum.setText(number);
        mEtSetAmount.setText(amount + "/H");
        String longTime = intent.getStringExtra("longTime");
        String shortTime = intent.getStringExtra("shortTime");
        String status = intent.getStringExtra("status");
        // Set from the raw extra here, then overwritten below with one of the two status labels.
        mTvParkingCondition.setText(status);
        String rentType = intent.getStringExtra("rentType");
        mLockMac = intent.getStringExtra("lockMac");
        // A known lock sends submit straight to the server edit; an empty value routes submit
        // through Bluetooth binding instead.
        if (!TextUtils.isEmpty(mLockMac)) {
            mTvMac.setText(mLockMac);
            isAddLock = false;
        } else {
            isAddLock = true;
        }
        mTvAddress.setText(address);
        Log.e("MMM", "onCreate: " + longTime + "||" + shortTime + "||" + status + "||" + mLockMac);
        // Only the two rent type labels are recognised; any other rentType leaves mTimeType empty
        // and the rent time view untouched.
        if ("长期出租".equals(rentType)) {
            mTimeType = "长期出租";
            if (!TextUtils.isEmpty(longTime)) {
                mTvRentTime.setText(longTime);
                mLongTime = longTime;
            }
        } else if ("短期出租".equals(rentType)) {
            mTimeType = "短期出租";
            if (!TextUtils.isEmpty(shortTime)) {
                mTvRentTime.setText(shortTime);
                mShortTime = shortTime;
            }
        }
        // Any status other than the off-shelf label counts as on-shelf ("1"). The button for the
        // current state is disabled, so only the opposite change can be clicked.
        if ("下架".equals(status)) {
            locStatus = "0";
            mTvParkingCondition.setText("下架");
            mBtUndercarriage.setEnabled(false);
        } else {
            locStatus = "1";
            mTvParkingCondition.setText("上架");
            mBtGrounding.setEnabled(false);
        }
    }


    /**
     * Runs on the main thread because it writes to mTvRentTime. The event's type replaces
     * mTimeType even if it matches neither label, and then neither time changes. Only the chosen
     * type's time is updated, so the other type's earlier value stays in its field and is still
     * sent on submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRentTime(RentEvent event) {
        mTimeType = event.getType();
        if ("长期出租".equals(mTimeType)) {
            mLongTime = event.getTime();
            mTvRentTime.setText(mLongTime);
        } else if ("短期出租".equals(mTimeType)) {
            mShortTime = event.getTime();
            mTvRentTime.setText(mShortTime);
        }

    }

    /**
     * Opens a store page by custom URI only when checkPackage reports the app installed; otherwise
     * checkPackage has already sent the user to the market listing.
     */
    public void openTaobao() {
        boolean b = checkPackage("com.taobao.taobao");
        if (b) {
            String url = "taobao://shop-store.example/";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    //判断是否安装应用
    public boolean checkPackage(String packageName) {
        boolean hasInstall = false;

        // A null or empty package name returns false without opening anything.
        if (packageName == null || "".equals(packageName)) {
            return hasInstall;
        }
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent; that
            // branch opens the market details page for the package and returns false.
            getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            hasInstall = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstall = false;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        }
        return hasInstall;
    }


    /**
     * All listed views are routed here by ButterKnife and handled by view id.
     */
    @OnClick({R.id.iv_go_back, R.id.ll_rent_time, R.id.ll_purchase_lock, R.id.ll_free_use, R.id.bt_submit, R.id.rl_scan, R.id.bt_undercarriage, R.id.bt_grounding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back://点击返回
                // Hides the soft keyboard before leaving so it doesn't stay over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.ll_rent_time: //点击出租时间
                // The rent time is picked in another screen; it comes back through setRentTime,
                // not onActivityResult.
                startActivity(new Intent(EditParkingActivity.this, RentTimeActivity.class));
                break;
            case R.id.ll_purchase_lock:
                openTaobao();
                break;
            case R.id.ll_free_use:
                openTaobao();
                break;
            case R.id.rl_scan:
                // Scanning is refused once a lock MAC is known, either from the intent or from a
                // scan whose MAC passed the 12-character check (status 1). After a scan with
                // status 2 the user can scan again.
                if (status == 1 || !TextUtils.isEmpty(mLockMac)) {
                    ToastUtils.showShortToast(getApplicationContext(), "设备信息已获取");
                } else {
                    if (!TextUtils.isEmpty(mLockMac)) {
                        mRlScan.setEnabled(false);
                    } else {
                        if (TextUtils.isEmpty(mLockMac)) {
                            // Camera and storage permissions are requested on each tap. The
                            // scanner starts only when all are granted, and its result returns to
                            // onActivityResult under request code 999.
                            mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            Intent intent = new Intent(EditParkingActivity.this, CaptureActivity.class);
                                            startActivityForResult(intent, 999);
                                        } else {
                                            ToastUtils.showShortToast(EditParkingActivity.this, "您必须给予相机权限，否则无法扫一扫");
                                        }
                                    });
                        }
                    }
                }
                break;
            case R.id.bt_undercarriage:
                // Changes only local state and the buttons; the new locStatus is sent on the next
                // submit.
                locStatus = "0";
                mTvParkingCondition.setText("下架");
                mBtGrounding.setEnabled(true);
                mBtUndercarriage.setEnabled(false);
                break;
            case R.id.bt_grounding:
                locStatus = "1";
                mTvParkingCondition.setText("上架");
                mBtGrounding.setEnabled(false);
                mBtUndercarriage.setEnabled(true);
                break;
            case R.id.bt_submit:
                // The branch depends on isAddLock from onCreate, so scanning a MAC here does not
                // switch the plain edit to the binding path.
                if (isAddLock) {
                    addLockMethod();
                } else {
                    // These amount and locStatus checks match the ones in addLockMethod and
                    // commitBind.
                    String setAmount = mEtSetAmount.getText().toString().trim();
                    SharedPreferenceUtils.getStringData("longTime", "");
                    SharedPreferenceUtils.getStringData("shortTime", "");
                    if (TextUtils.isEmpty(setAmount)) {
                        ToastUtils.showShortToast(getApplicationContext(), "金额不能为空");
                    } else {
                        if (TextUtils.isEmpty(locStatus)) { //判断车位状态是不是为空
                            ToastUtils.showShortToast(getApplicationContext(), "车位状态不能为空");
                        } else {
                            SweetAlertDialog pDialog = new SweetAlertDialog(EditParkingActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialog.setTitleText("正在更新车位信息");
                            pDialog.setCancelable(false);
                            pDialog.show();
                            RefreshToken.refresh(this);
                            // The stored token is cut at its first semicolon, so "abc;xyz" yields
                            // "abc". The same part feeds both the signature and the Bearer header.
                            String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
                            Map<String, String> editParkMap = new HashMap<>();
                            editParkMap.put("locId", mLocId); //车位id
                            // Strips the display suffix, so "1.0/H" is sent as "1.0".
                            editParkMap.put("unitPrice",setAmount.replace("/H","")); //车位金额
                            editParkMap.put("rentType", mTimeType); //出租的类型  长期、短期
                            // Both separators become semicolons, so a value like "a-b|c-d" is sent
                            // as "a;b;c;d".
                            editParkMap.put("shortPeriodInfo", mShortTime.replace("|",";").replace("-",";"));
                            // A lockMac from the intent is sent as is. Otherwise a scanned MAC is
                            // sent without colons, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                            // With neither, the key is left out.
                            if (!TextUtils.isEmpty(mLockMac)) {
                                editParkMap.put("lockMac", mLockMac);
                            } else {
                                if(!TextUtils.isEmpty(mMac)){
                                    String sMac = mMac.replaceAll(":","");
                                    editParkMap.put("lockMac", sMac);
                                }
                            }
                            editParkMap.put("longPeriodInfo", mLongTime);
                            editParkMap.put("locStatus", locStatus);
                            // The signature is computed over the map once every other key is in
                            // place and is added last, so a field put after this line would not be
                            // covered by it.
                            editParkMap.put("sign", MD5Util.MD5(editParkMap, access_token));
                            Log.e("MMM", "onClick: " + JSON.toJSONString(editParkMap));
                            EditParkingApi editParkingApi = RetrofitClient.builder(EditParkingApi.class);
                            Observable<JsonObject> editParking = editParkingApi.editParking("Bearer " + access_token, editParkMap);
                            // The request runs on a new thread and is observed on the main thread,
                            // so the callbacks may touch views and start activities.
                            editParking.subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<JsonObject>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull JsonObject jsonObject) {
                                            Log.e("MMM", "onNext: " + jsonObject.get("status").toString());
                                            // 10010 shows success and finishes; 999997 and 999998
                                            // open LoginActivity with off=1; 10017 shows the
                                            // in-rent message; any other status shows a generic
                                            // failure.
                                            if ("10010".equals(jsonObject.get("status").getAsString())) {
                                                ToastUtils.showShortToast(getApplicationContext(), "编辑成功");
                                                finish();
                                            } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                                startActivity(new Intent(EditParkingActivity.this, LoginActivity.class).putExtra("off", "1"));
                                            } else if ("10017".equals(jsonObject.get("status").getAsString())) {
                                                ToastUtils.showShortToast(getApplicationContext(), "处于租用中不能编辑");
                                            } else {
                                                ToastUtils.showShortToast(getApplicationContext(), "编辑失败");
                                            }


                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            // The progress dialog is dismissed only in onError and
                                            // onComplete.
                                            pDialog.dismiss();
                                            Log.d("ttt", String.valueOf(e.getMessage()));
                                            ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);

                                        }

                                        @Override
                                        public void onComplete() {
                                            pDialog.dismiss();
                                        }
                                    });

                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Entry to the binding path. If Bluetooth is off it asks the system to enable it with request
     * code 1, and onActivityResult then goes straight to connectBle. Otherwise the amount and
     * status are checked before connecting.
     */
    private void addLockMethod() {
        if(!Utils.judgeBtIsOpen()){
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }else{
            String setAmount = mEtSetAmount.getText().toString().trim();
            if (TextUtils.isEmpty(setAmount)) {
                ToastUtils.showShortToast(getApplicationContext(), "金额不能为空");
            } else {
                if (TextUtils.isEmpty(locStatus)) { //判断车位状态是不是为空
                    ToastUtils.showShortToast(getApplicationContext(), "车位状态不能为空");
                }else{
                    connectBle();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Bluetooth library's connection state on exit and unregisters from the event
        // bus, matching onCreate.
        ViseBluetooth.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Raw text of the last non-empty scan result.
     */
    private String mContents;
    /**
     * 0 until a scan yields a MAC, 1 when it has 12 alphanumerics after removing colons, 2
     * otherwise; the scan click handler reads it.
     */
    private int status;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the enable-Bluetooth prompt started in addLockMethod.
        if (requestCode == 1) {
            connectBle();
        } else if (requestCode == 999) { //扫描二维码
            // A cancelled scan can return no Intent; nothing changes then.
            if (data == null) {
                return;
            } else {
                String stringExtra = data.getStringExtra("ScanResult");
                // An empty scan result only shows a toast and keeps any earlier MAC.
                if (TextUtils.isEmpty(stringExtra)) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有获取到结果");
                } else {
                    mContents = stringExtra;
                    if (!TextUtils.isEmpty(mContents)) {
                        // Only text that JsonValidator accepts is parsed; anything else is ignored
                        // without a message.
                        JsonValidator jsonValidator = new JsonValidator();
                        // 判断是否符合json要求
                        boolean validateResult = jsonValidator.validate(mContents);
                        if (validateResult) {
                            // The scan is read as a JSON object and only its "mac" entry is used.
                            // It goes to mMac for the server and to mConnectMac for the
                            // connection.
                            Map map = JSON.parseObject(mContents, HashMap.class);
                            mMac = (String) map.get("mac");
                            mConnectMac = mMac;
                            if (!TextUtils.isEmpty(mMac)) {
                                mTvMac.setText(mMac);
                                status = 1;
                                // "AA:BB:CC:DD:EE:FF" loses its colons to "AABBCCDDEEFF", 12
                                // characters, so status stays 1; "AA:BB" becomes "AABB" and sets
                                // status 2.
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
     * 判断是不是Json格式数据
     */
    public boolean isGoodJson(String json) {
        // Parses with Gson and returns false only on JsonParseException, so any text the parser
        // accepts counts as JSON.
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

    private void connectBle() {
        isConnect = false;
        Log.e("MMM", "connectBle: mac" + mMac);
        // The MAC comes only from a scan; without one the user is told device info is missing and
        // nothing connects.
        if (TextUtils.isEmpty(mConnectMac)) {
            ToastUtils.showShortToast(getApplicationContext(), "缺少设备信息");
            return;
        }
        if (!mConnectMac.replaceAll(":", "").matches("[A-Za-z0-9]{12}")) {
            ToastUtils.showShortToast(getApplicationContext(), "非法的MAC地址");
        } else {
            // Back presses are blocked while the dialog is up, so the user cannot leave
            // mid-binding.
            mConnectBleDialog = new LoadingDialog(EditParkingActivity.this);
            mConnectBleDialog.setInterceptBack(true);
            mConnectBleDialog.setLoadingText("连接中......");
            mConnectBleDialog.show();
            Log.e("MMM", "connectBle: " + mConnectMac);
            if (TextUtils.isEmpty(mConnectMac)) {
                ToastUtils.showShortToast(getApplicationContext(), "缺少设备信息");
            } else {

                // Connects by MAC through the Bluetooth library; the outcome arrives in the
                // callbacks below.
                ViseBluetooth.getInstance().connectByMac(mConnectMac, false, new IConnectCallback() {
                    @Override
                    public void onConnectSuccess(final BluetoothGatt gatt, int status) {
                        if (gatt != null) {
                            getAllService(gatt);
                            isConnect = true;

                        }
                    }

                    @Override
                    public void onConnectFailure(BleException exception) {
                        if(mConnectBleDialog != null){
                            mConnectBleDialog.close();
                        }

                        if(!isConnect){
                            ToastUtils.showShortToast(getApplicationContext(),"提交失败,请重新提交");
                        }
                    }

                    @Override
                    public void onDisconnect() {
                        if(mConnectBleDialog != null){
                            mConnectBleDialog.close();
                        }
                        if(!isConnect){
                            ToastUtils.showShortToast(getApplicationContext(),"提交失败,请重新提交");
                        }

                    }
                });
            }
        }
    }

    /**
     * Walks every service and characteristic of the connected GATT and keeps four of them by short
     * id. It then posts commitBind to the main thread 100 ms later.
     */
    private void getAllService(BluetoothGatt gatt) {
        String unknownServiceString = "未知服务";
        String unknownCharacterString = "未知特征";
        List<BluetoothGattService> bluetoothGattServices = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bluetoothGattServices = gatt.getServices();
        }
        for (int i = 0; i < bluetoothGattServices.size(); i++) {
            String uuid = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                uuid = bluetoothGattServices.get(i).getUuid().toString();
            }
            int type = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                type = bluetoothGattServices.get(i).getType();
            }
            Log.i("TAG", "getAllService: " +
                    "所有的服务" + "--->UUID=" + uuid + "type=" + type);
            GattAttributeResolver.getAttributeName(uuid, unknownServiceString);
            List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                bluetoothGattCharacteristics = bluetoothGattServices.get(i).getCharacteristics();
            }
            for (int j = 0; j < bluetoothGattCharacteristics.size(); j++) {
                String characteristics = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    characteristics = bluetoothGattCharacteristics.get(j).getUuid().toString();
                }
                Log.i("MMM", "getAllService: 所有characteristics=" + characteristics);
                String characteristicsName = GattAttributeResolver.getAttributeName(characteristics, unknownCharacterString);
                Log.i("MMM", "getAllService: characteristicsName=" + characteristicsName);
                // Characters 4 to 7 of the UUID string form the short id, so
                // "0000f2f1-0000-1000-8000-00805f9b34fb" gives "f2f1". A later characteristic with
                // the same id overwrites an earlier one.
                String ff = characteristics.substring(4, 8);
                Log.i("MMM", "getAllService: ff===" + ff);
                if (TextUtils.equals(ff, "f1f1")) {
                    f1f1Character = bluetoothGattCharacteristics.get(j);
                }
                if (TextUtils.equals(ff, "f1f2")) {
                    f1f2Character = bluetoothGattCharacteristics.get(j);
                }
                if (TextUtils.equals(ff, "f2f1")) {
                    f2f1 = bluetoothGattCharacteristics.get(j);
                }
                if (TextUtils.equals(ff, "f2f2")) {
                    f2f2 = bluetoothGattCharacteristics.get(j);
                }
            }
        }
        // Only the server request starts here; the Bluetooth writes begin after the server answers
        // 10010.
        mTvAddress.postDelayed(() -> {
            commitBind();
        }, 100);

    }

    /**
     * First lock write: sends a fixed command string to f2f1, and on success waits 100 ms before
     * usePwdListener sends the second. A failed write only closes the dialog.
     */
    public void setListener() {
        String pwd = "AT+PWDM[123456]";
        byte[] data = pwd.getBytes();
        // f2f1 must already have been found by getAllService; this method is reached only from
        // commitBind's success branch.
        ViseBluetooth.getInstance().writeCharacteristic(f2f1, data, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                characteristic.getUuid().toString();
                mTvParkingCondition.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //继续写入类型指令
                        usePwdListener();
                    }
                }, 100);

            }

            @Override
            public void onFailure(BleException exception) {
                if(mConnectBleDialog != null){
                    mConnectBleDialog.close();
                }
            }
        });
    }

    //对车位和锁绑定
    private void commitBind() {
        // Builds and signs the same form as the plain submit but shows no progress dialog, since
        // the Bluetooth loading dialog is already up.
        String setAmount = mEtSetAmount.getText().toString().trim();
        SharedPreferenceUtils.getStringData("longTime", "");
        SharedPreferenceUtils.getStringData("shortTime", "");
        if (TextUtils.isEmpty(setAmount)) {
            ToastUtils.showShortToast(getApplicationContext(), "金额不能为空");
        } else {
            if (TextUtils.isEmpty(locStatus)) { //判断车位状态是不是为空
                ToastUtils.showShortToast(getApplicationContext(), "车位状态不能为空");
            } else {
                RefreshToken.refresh(this);
                String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
                Map<String, String> editParkMap = new HashMap<>();
                editParkMap.put("locId", mLocId); //车位id
                editParkMap.put("unitPrice", setAmount.replace("/H","")); //车位金额
                editParkMap.put("rentType", mTimeType); //出租的类型  长期、短期
                editParkMap.put("shortPeriodInfo", mShortTime.replace("|",";").replace("-",";"));
                if (!TextUtils.isEmpty(mLockMac)) {
                    editParkMap.put("lockMac", mLockMac);
                } else {
                   if(!TextUtils.isEmpty(mMac)){
                       String sMac = mMac.replaceAll(":","");
                       editParkMap.put("lockMac", sMac);
                   }
                }
                editParkMap.put("longPeriodInfo", mLongTime);
                editParkMap.put("locStatus", locStatus);
                editParkMap.put("sign", MD5Util.MD5(editParkMap, access_token));
                Log.e("MMM", "onClick: " + JSON.toJSONString(editParkMap));
                EditParkingApi editParkingApi = RetrofitClient.builder(EditParkingApi.class);
                Observable<JsonObject> editParking = editParkingApi.editParking("Bearer " + access_token, editParkMap);
                editParking.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                Log.e("MMM", "onNext: " + jsonObject.get("status").toString());
                                // Unlike the plain edit, success does not finish here; it goes on
                                // to the lock writes. Every other status closes the dialog and
                                // clears the Bluetooth connection.
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    setListener();

                                } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                    if(mConnectBleDialog != null){
                                        mConnectBleDialog.close();
                                    }
                                    ViseBluetooth.getInstance().clear();
                                    startActivity(new Intent(EditParkingActivity.this, LoginActivity.class).putExtra("off", "1"));
                                } else if ("10017".equals(jsonObject.get("status").getAsString())) {
                                    //断开蓝牙连接并提示当前操作失败
                                    if (mConnectBleDialog != null) {
                                        mConnectBleDialog.close();
                                    }
                                    ViseBluetooth.getInstance().clear();
                                    ToastUtils.showShortToast(getApplicationContext(), "处于租用中不能编辑");
                                } else {
                                    //断开蓝牙连接并提示当前操作失败
                                    if (mConnectBleDialog != null) {
                                        mConnectBleDialog.close();
                                    }
                                    ViseBluetooth.getInstance().clear();
                                    ToastUtils.showShortToast(getApplicationContext(), "编辑失败");
                                }


                            }

                            // Network errors also close the dialog and clear the connection before
                            // the error message is shown.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                //断开蓝牙连接并提示当前操作失败

                                if (mConnectBleDialog != null) {
                                    mConnectBleDialog.close();
                                }
                                ViseBluetooth.getInstance().clear();
                                Log.d("ttt", String.valueOf(e.getMessage()));
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        }
    }

    /**
     * Second and last lock write: sends a fixed type command to f2f1. On success it waits 500 ms,
     * closes the dialog, shows the success toast and finishes. A failed write only closes the
     * dialog.
     */
    public void usePwdListener() {
        String at = "AT+TYPE[B]";
        byte[] data = at.getBytes();
        ViseBluetooth.getInstance().writeCharacteristic(f2f1, data, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                mTvParkingCondition.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mConnectBleDialog != null) {
                            mConnectBleDialog.close();
                        }
                        ToastUtils.showShortToast(getApplicationContext(), "编辑成功");
                        finish();
                    }
                }, 500);


            }

            @Override
            public void onFailure(BleException exception) {
                if(mConnectBleDialog != null){
                    mConnectBleDialog.close();
                }
            }
        });
    }
}
