/*
 * Connects over Bluetooth LE to a parking lock whose MAC address comes from the launching intent,
 * then drives it by writing fixed six-byte commands. The connect button asks for Bluetooth to be
 * enabled and for permissions, then connects through the shared ViseBluetooth instance. On success
 * it scans the GATT services and keeps four characteristics, picked by a four-character slice of
 * each UUID. readInfoListener then writes a login string and schedules, in order, notification
 * setup, a status query and a battery query. Replies arriving on f1f2 update the up/down selection
 * and the battery icon, and the isConnect flag gates the up and down buttons.
 */
package com.selmetix.parking_space_map.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.kiwi.library.PopupOneUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.resolver.GattAttributeResolver;
import com.vise.baseble.utils.HexUtil;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.manager.BluetoothManager;
import com.selmetix.parking_space_map.utils.Utils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.List;

public class ConnectionLockActivity extends BaseActivity {

    public static final String TAG = "MMM";
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rb_up)
    RadioButton mRbUp;
    @BindView(R.id.rb_down)
    RadioButton mRbDown;
    @BindView(R.id.bt_connect)
    Button mBtConnect;
    @BindView(R.id.iv_battery)
    ImageView mIvBattery;
    /**
     * A new dialog is created on each connect attempt, and the connection callbacks close
     * whichever instance is current.
     */
    LoadingDialog mLoadingDialog;

    private RxPermissions mRxPermissions;

    /**
     * Read from the intent's "mac" extra. If it is null or empty, the connect button only shows a
     * toast and never connects.
     */
    private String mac;
    private BluetoothGatt mGatt;
    private String mac1 = "4d:54:4b:52:22:10";
    private String mac6 = "4d:54:4b:52:22:06";
    private String mac8 = "4d:54:4b:52:22:08";
    private String mac10 = "4d:54:4b:52:22:10";
    private String mStatus;

    /**
     * Each command has the same two leading and two trailing bytes, and only the middle two bytes
     * tell raise, lower, status query and battery query apart. All four are written to
     * f1f1Character.
     */
    byte[] upBy = {0x3a, 0x20, 0x31, 0x31, 0x20,  0x3b};//上升指令
    byte[] downBy = {0x3a, 0x20, 0x31, 0x32, 0x20,  0x3b};//下降
    byte[] mStatusBy = {0x3a, 0x20, 0x32, 0x31, 0x20,  0x3b};//查询状态
    byte[] mDLBy = {0x3a, 0x20, 0x33, 0x31, 0x20,  0x3b};//电量


    /**
     * Filled in by getAllService and null until a connection succeeds. f1f1 receives lock
     * commands, f1f2 delivers replies as notifications, and f2f1 receives the login string.
     */
    BluetoothGattCharacteristic f1f1Character;
    BluetoothGattCharacteristic f1f2Character;

    BluetoothGattCharacteristic f2f1;
    BluetoothGattCharacteristic f2f2;
    /**
     * Connection state as this screen sees it. onConnectSuccess sets it to true, while
     * onDisconnect and the disconnect dialog clear it. The click handlers decide on this flag and
     * only log the library's isConnected.
     */
    boolean isConnect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.connect_lock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the bound views are null until this
        // runs.
        ButterKnife.bind(this);
        mRxPermissions = new RxPermissions(this);
        mac = getIntent().getStringExtra("mac");
    }

    @OnClick({R.id.iv_go_back, R.id.bt_connect, R.id.rb_up, R.id.rb_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back: {
                finish();
            }
            break;
            case R.id.bt_connect: {

                // If the adapter is off, this asks the system to enable it with request code 1,
                // and onActivityResult continues the connection once the user accepts.
                if (!Utils.judgeBtIsOpen()) {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                } else {
                    if (TextUtils.isEmpty(mac)) {
                        ToastUtils.showShortToast(getApplicationContext(), "缺少设备信息,无法使用地锁");
                    } else {
                        Log.e(TAG, "onClick: "+ViseBluetooth.getInstance().isConnected());
                        // Pressing the button again while connected offers to disconnect instead
                        // of connecting a second time.
                        if (isConnect) {
                            showHintPw();
                        } else {
                            startConnect();
                        }
                    }
                }
            }
            break;
            case R.id.rb_up: {
                // The library's state is only logged. The command is sent only when isConnect is
                // true; otherwise a toast says the lock is not connected.
                boolean connected = ViseBluetooth.getInstance().isConnected();
                Log.e(TAG, "onClick: " + connected);
                if (isConnect) {
                    upAction();
                }else {
                    ToastUtils.showShortToast(getApplicationContext(),"地锁未连接，无法上升");
                }
            }
            break;
            case R.id.rb_down: {
                boolean connected = ViseBluetooth.getInstance().isConnected();
                Log.e(TAG, "onClick: " + connected);
                if (isConnect) {
                    downAction();
                }else {
                    ToastUtils.showShortToast(getApplicationContext(),"地锁未连接，无法下降");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * On confirm, this disconnects, clears the library state and flips isConnect, which is true
     * here because this popup only opens when connected, so it becomes false. It then resets the
     * button label. Cancel does nothing.
     */
    private void showHintPw() {
        new PopupOneUtils(this, new PopupOneUtils.ContentClickListener() {
            @Override
            public void sureClickListener(PopupOneUtils popupOneUtils) {

                popupOneUtils.dismiss();
                ViseBluetooth.getInstance().disconnect();
                ViseBluetooth.getInstance().clear();
                isConnect = !isConnect;
                mBtConnect.setText("连接地锁");
            }

            @Override
            public void cancelClickListener() {
            }
        })
                .setTitleAndColor("是否确定断开连接?", 0, true)
                .setSureTextAndColor("", R.color.start, 0)
                .setCancelTextAndColor("", R.color.start, 0)
                .showCenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK continues. If the user declines to enable Bluetooth,
        // the screen stays unconnected.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            startConnect();
            Log.e(TAG, "onActivityResult: ");
        }
    }

    /**
     * Requests the two Bluetooth permissions, shows a loading dialog and connects to mac. All UI
     * updates happen in the connect callbacks.
     */
    private void startConnect() {

        mRxPermissions
                .request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
                .subscribe(granted -> {
                    if (granted) {
                        // The permissions are granted but the adapter is off, so it is turned on
                        // before connecting.
                        if (!BluetoothManager.isBluetoothEnabled()) {
                            BluetoothManager.turnOnBluetooth();
                        }
                        mLoadingDialog = new LoadingDialog(this);
                        mLoadingDialog.setInterceptBack(false);
                        mLoadingDialog.setLoadingText("连接中");
                        mLoadingDialog.show();
                        ViseBluetooth.getInstance().connectByMac(mac, false, new IConnectCallback() {
                            @Override
                            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                                mLoadingDialog.close();
                                // A null gatt closes the dialog but leaves isConnect false and the
                                // button label unchanged.
                                if (gatt != null) {
                                    ToastUtils.showShortToast(getApplicationContext(), "连接成功");  //连接成功
                                    // Characteristics are looked up before isConnect becomes true,
                                    // so the up and down buttons are enabled only after the lookup
                                    // has run.
                                    getAllService(gatt);    //获取所有的Service
                                    mBtConnect.setText("连接成功");
                                    Log.e(TAG, "onConnectSuccess: " + ViseBluetooth.getInstance().isConnected());
                                    isConnect = true;

                                }
                            }

                            @Override
                            public void onConnectFailure(BleException exception) {
                                mLoadingDialog.close();
                            }

                            @Override
                            public void onDisconnect() {
                                mLoadingDialog.close();
                                isConnect = false;
                                mBtConnect.setText("连接地锁");
                            }
                        });
                    } else {
                        ToastUtils.showLongToast(getApplicationContext(), "请打开蓝牙权限");
                    }
                });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared ViseBluetooth state when the screen is destroyed, so a later
        // connection starts fresh.
        ViseBluetooth.getInstance().clear();
    }

    /**
     * Connects to a device that was already scanned. Unlike the MAC variant, it shows toasts on
     * failure and disconnect, uses no loading dialog and does not change isConnect.
     */
    private void startConnect(BluetoothLeDevice bluetoothLeDevice) {
        ViseBluetooth.getInstance().connect(bluetoothLeDevice, false, new IConnectCallback() {
            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                ToastUtils.showShortToast(getApplicationContext(), "连接成功");  //连接成功
                if (gatt != null) {
                    getAllService(gatt);
                    mBtConnect.setText("连接成功");
                }
            }

            @Override
            public void onConnectFailure(BleException exception) {
                ToastUtils.showShortToast(getApplicationContext(), "连接失败" + exception.getDescription());
            }

            @Override
            public void onDisconnect() {
                ToastUtils.showShortToast(getApplicationContext(), "断开连接");
                mBtConnect.setText("连接地锁");
            }
        });
    }

    /**
     * Walks every service and characteristic, logging their UUIDs and resolved names. It keeps the
     * characteristics whose UUID characters 4 to 7 match one of four keys, then starts the login
     * sequence.
     */
    final void getAllService(BluetoothGatt gatt) {
        String unServiceName = "未知服务";
        String unCharacteristicsName = "未知特征";
        List<BluetoothGattService> serviceList = gatt.getServices();
        for (int i = 0; i < serviceList.size(); i++) {
            String serviceUUID = serviceList.get(i).getUuid().toString();
            int type = serviceList.get(i).getType();
            Log.i(TAG, "getAllService: 所有的服务--->UUID=" + serviceUUID + "type=" + type);
            String serviceName = GattAttributeResolver.getAttributeName(serviceUUID, unServiceName);
            Log.i(TAG, "getAllService: 服务名称=" + serviceName);
            List<BluetoothGattCharacteristic> characteristicsList = serviceList.get(i).getCharacteristics();
            for (int j = 0; j < characteristicsList.size(); j++) {
                String characteristicsUUID = characteristicsList.get(j).getUuid().toString();
                Log.i(TAG, "getAllService: 所有characteristics=" + characteristicsUUID);
                String characteristicsName = GattAttributeResolver.getAttributeName(characteristicsUUID, unCharacteristicsName);
                Log.i(TAG, "getAllService: characteristicsName=" + characteristicsName);

                // For a standard 128-bit UUID string such as 0000f1f1-0000-1000-8000-00805f9b34fb,
                // substring(4, 8) yields "f1f1", the 16-bit short id.
                String ff = characteristicsUUID.substring(4, 8);
                Log.i(TAG, "getAllService: ff===" + ff);

                // These are separate ifs, not else-if, so a later characteristic with the same
                // short id overwrites an earlier match.
                if (TextUtils.equals(ff, "f1f1")) {
                    f1f1Character = characteristicsList.get(j);
                }
                if (TextUtils.equals(ff, "f1f2")) {
                    f1f2Character = characteristicsList.get(j);
                }
                if (TextUtils.equals(ff, "f2f1")) {
                    f2f1 = characteristicsList.get(j);
                }
                if (TextUtils.equals(ff, "f2f2")) {
                    f2f2 = characteristicsList.get(j);
                }

            }

        }
        // Runs after both loops, so every characteristic that was found is assigned before the
        // first write.
        readInfoListener();
    }



    /**
     * Writes the raise command. The outcome arrives as a notification handled in getOrderResult,
     * so the write callbacks are empty.
     */
    private void upAction() {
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
     * Writes the lower command. As with raising, the result comes back through the f1f2
     * notification handler.
     */
    private void downAction() {
        ViseBluetooth.getInstance().writeCharacteristic(f1f1Character, downBy, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailure(BleException exception) {
            }
        });
    }


    //连接成功之后读取地锁信息
    public void readInfoListener() {
        // Writes a login command built from a fixed password to f2f1. The follow-up steps run only
        // after this write succeeds.
        String str = "AT+PWD[" + 123456 + "]";
        ViseBluetooth.getInstance().writeCharacteristic(f2f1, str.getBytes(), new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {

                // All three steps are timed from the same moment, 500 ms apart. Notifications on
                // f1f2 are enabled at 500 ms, so they are active before the status query at 1000
                // ms and the battery query at 1500 ms send their replies. Posting on a view runs
                // each step on the main thread.
                mRbDown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOrderResult();
                    }
                }, 500);

                mRbDown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOrderListener();
                    }
                }, 1000);

                mRbDown.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryLockElectricity();
                    }
                }, 1500);

            }

            @Override
            public void onFailure(BleException exception) {
            }
        });
    }


    /**
     * Writes the battery query to f1f1, and the level comes back through the handler registered in
     * getOrderResult.
     */
    private void queryLockElectricity() {
        ViseBluetooth.getInstance().writeCharacteristic(f1f1Character, mDLBy, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
            }

            @Override
            public void onFailure(BleException exception) {
            }
        });
    }

    /**
     * Writes the status query. The reply decides which of the up and down buttons is shown as
     * selected.
     */
    private void getOrderListener() {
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
     * Turns on notifications for f1f2 and registers one callback that handles every reply from the
     * lock, whatever command caused it.
     */
    private void getOrderResult() {
        ViseBluetooth.getInstance().setCharacteristicNotification(mGatt, f1f2Character , true ,true);
        ViseBluetooth.getInstance().enableCharacteristicNotification(f1f2Character, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                byte[] value = characteristic.getValue();
                Log.e(TAG, "onSuccess: 结果----"+HexUtil.encodeHexStr(value));
                // The raw bytes are turned into a hex string so they can be matched, ignoring
                // case, against fixed hex constants.
                String orderStatus = HexUtil.encodeHexStr(value);
                if (!TextUtils.isEmpty(orderStatus)) {
                    // Four fixed replies each select exactly one of the two buttons. The last two
                    // also toast that the raise or the lower has finished.
                    if ("3a204230203b".equalsIgnoreCase(orderStatus)) {
                        mRbDown.setSelected(true);
                        mRbUp.setSelected(false);
                    }
                    if ("3a204231203b".equalsIgnoreCase(orderStatus)) {
                        mRbDown.setSelected(false);
                        mRbUp.setSelected(true);
                    }
                    if (orderStatus.equalsIgnoreCase("3a204141203b")) {
                        mRbDown.setSelected(false);
                        mRbUp.setSelected(true);
                        ToastUtils.showShortToast(getApplicationContext(), "地锁上升完成");
                    }
                    if (orderStatus.equalsIgnoreCase("3a204142203b")) {
                        mRbDown.setSelected(true);
                        mRbUp.setSelected(false);
                        ToastUtils.showShortToast(getApplicationContext(), "地锁下降完成");
                    }
                    //电池电量
                    if (orderStatus.length()>=6) {
                        // Hex characters 4 and 5 are the third byte. When it is 43, the reply
                        // carries the battery level in characters 6 and 7, which form the fourth
                        // byte.
                        String stype = orderStatus.substring(4, 6);
                        Log.e(TAG, "onSuccess: stype--"+stype);
                        if ("43".equals(stype)) {
                            if (orderStatus.length()>=8) {
                                String batteryHex = orderStatus.substring(6, 8);
                                Log.e(TAG, "onSuccess:eiii---- " + batteryHex);
                                // Parsed from base 16 into the range 0 to 255, then bucketed by
                                // strict comparisons. For example, 50 hex is 80 and shows the full
                                // icon, 3C is 60 and shows battery2, and 19 is 25, which is not
                                // above 25, so it shows battery4.
                                int battery = Integer.parseInt(batteryHex, 16);
                                Log.e(TAG, "onSuccess: ten--" + battery);
                                if (battery > 75) {
                                    mIvBattery.setImageResource(R.mipmap.battery);
                                } else if (battery > 50) {
                                    mIvBattery.setImageResource(R.mipmap.battery2);
                                } else if (battery > 25) {
                                    mIvBattery.setImageResource(R.mipmap.battery3);
                                } else {
                                    mIvBattery.setImageResource(R.mipmap.battery4);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(BleException exception) {
            }
        }, false);
    }
}
