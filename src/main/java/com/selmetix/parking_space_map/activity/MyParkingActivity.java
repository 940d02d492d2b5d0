/*
 * Shows the user's own parking spaces in a paged, pull-to-refresh list, and lets them view, edit
 * or delete a space, or unbind its Bluetooth lock. initData loads page 1 into mData on every
 * onResume and pull-to-refresh, and loadMore appends later pages when scrolling reaches the
 * bottom, with time and loading tracking the paging. Unbinding is a chain of callbacks: closeLock
 * stores the row state and a colon-formatted MAC, connectBle connects, getAllService picks
 * characteristics, readInfoListener writes a command, relieveBind calls the server, and on success
 * usePwdListener writes a second command before the dialog closes. Each server call reads the
 * stored token, keeps the part before the first ';', signs the parameter map with MD5Util.MD5 and
 * sends the token as a Bearer header.
 */
package com.selmetix.parking_space_map.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.resolver.GattAttributeResolver;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.MyParkingAdapter;
import com.selmetix.parking_space_map.api.DeleteParkingApi;
import com.selmetix.parking_space_map.api.ParkingListApi;
import com.selmetix.parking_space_map.api.UnBundlingLockApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.ParkingListBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：我创建的车位
 */
public class MyParkingActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_my_parking)
    SwipeMenuRecyclerView mRvMyParking;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Besides opening AddParkingActivity, this view is the target of every postDelayed call in the
     * Bluetooth chain, so those delayed steps run on the UI thread.
     */
    @BindView(R.id.tv_add_parking)
    TextView mTvAddParking;
    /**
     * Built in onCreate over mData; each change to mData below is followed by notifyDataSetChanged
     * on it.
     */
    MyParkingAdapter mAdapter;
    /**
     * Rows shown by the adapter, indexed by adapter position: initData clears and refills it,
     * loadMore appends to it, the delete menu removes from it and relieveBind clears one row's
     * lockMac.
     */
    List<ParkingListBean.TParkingLocListBean> mData = new ArrayList<>();
    /**
     * Set only by the edit menu's switch and sent as the "status" extra; it keeps its last value
     * between clicks.
     */
    private String status;
    /**
     * Last page number loaded or being loaded by scroll paging. It starts at 1 because initData
     * already loads page 1, so the first scroll to the bottom asks for page 2.
     */
    private int time = 1; //默认显示第一页数据
    /** True while a load-more request is out, so further scroll callbacks wait for it. */
    private boolean loading;

    /**
     * Adapter position of the row whose lock is being unbound; relieveBind updates mData only when
     * it is not -1.
     */
    int mPosition = -1;
    /**
     * Colon-separated MAC built in closeLock; connectBle reads it both directly and again after
     * the enable-Bluetooth request returns.
     */
    String mMac;
    /**
     * Sent as the "locHideNum" parameter by relieveBind, which runs several callbacks after
     * closeLock stored it.
     */
    String mLocHideNum;

    private int freshen = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.my_parking;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @BindView field is touched, since all the setup below reads those
        // fields.
        ButterKnife.bind(this);

        // Tells RecyclerView that adapter changes do not alter its own size, so it skips a full
        // layout pass when rows change.
        mRvMyParking.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMyParking.setLayoutManager(linearLayoutManager);

        mAdapter = new MyParkingAdapter(this, mData);
        mRvMyParking.setAdapter(mAdapter);
        //设置菜单
        mRvMyParking.setSwipeMenuCreator(swipeMenuCreator);
        //设置监听器
        mRvMyParking.setSwipeMenuItemClickListener(menuItemClickListener);

        //设置刷新监听器
        mSwipeLayout.setOnRefreshListener(mOnRefreshListener);

        //设置加载更多监听器
        mRvMyParking.addOnScrollListener(mOnScrollListener);

        // onClick opens a row's detail screen; closeLock starts the unbind chain for that row's
        // lock.
        mAdapter.setMyParkingListener(new MyParkingAdapter.MyParkingListener() {
            @Override
            public void onClick(View view, String parkingNum, String locAddress,String Price,String rentType,String longRent,String shortRent,String status,String locHideNum,String lockMac) {
                // Only clicks on the row container open the detail screen; clicks on other views
                // are ignored here.
                if (view.getId() == R.id.rl_parking) {
                    Intent intent = new Intent(MyParkingActivity.this, ParkingLookActivity.class);
                    intent.putExtra("parkingNum", parkingNum);
                    intent.putExtra("locAddress", locAddress);
                    intent.putExtra("Price", Price);
                    if (!TextUtils.isEmpty(lockMac)) {
                        String regex = "(.{2})";
                        String mac;
                        // The regex appends a colon after every pair of characters, and substring
                        // drops the final one: "001122AABBCC" becomes "00:11:22:AA:BB:CC:" and
                        // then "00:11:22:AA:BB:CC".
                        String input = lockMac.replaceAll(regex, "$1:");
                        String inValue = "";
                        if (input.lastIndexOf(":") != -1) {
                            inValue = input.substring(0, input.length() - 1);
                        }
                        mac = inValue;
                        // The extra is added only when the row has a MAC, so ParkingLookActivity
                        // gets no "lockMac" at all for a space without a lock.
                        intent.putExtra("lockMac", mac);
                    }
                    intent.putExtra("rentType", rentType);
                    intent.putExtra("longRent", longRent);
                    intent.putExtra("status", status);
                    intent.putExtra("shortRent", shortRent);
                    Log.d("mmm", "onClick: " + shortRent);
                    startActivity(intent);
                }
            }

            @Override
            public void closeLock(View view, String mac,int position,String locHideNum) {
                // These three values are read later by relieveBind, after the connection and write
                // callbacks, so they must be stored before the chain starts.
                mPosition = position;
                mLocHideNum = locHideNum;
                mBindView = view;
                if (TextUtils.isEmpty(mac)) {
                    ToastUtils.showShortToast(getApplicationContext(),
                            "出现错误,没有设备信息");
                } else {
                    String regex = "(.{2})";
                    // Same formatting as in onClick; a one-character MAC gets no colon, so
                    // lastIndexOf returns -1 and mMac stays empty, which connectBle then rejects.
                    String input = mac.replaceAll(regex, "$1:");
                    String inValue = "";
                    if (input.lastIndexOf(":") != -1) {
                        inValue = input.substring(0, input.length() - 1);
                    }
                    mMac = inValue;
                    // With Bluetooth off, the system enable dialog is opened with request code 1,
                    // and onActivityResult calls connectBle when it returns RESULT_OK; mMac is
                    // already set at this point for that reason.
                    if (!Utils.judgeBtIsOpen()) {
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                    } else {
                        connectBle();
                    }
                }
            }
        });
    }

    /**
     * Set true only when onConnectSuccess gets a non-null gatt; the failure and disconnect
     * callbacks show the error toast only while it is false, so a disconnect after a good
     * connection just closes the dialog.
     */
    boolean isConnect;
    /**
     * A new dialog is created on each connectBle call and closed by whichever step ends the chain,
     * whether it succeeds or fails.
     */
    LoadingDialog mRelieveBindDialog;

    private void connectBle() {
        // Reset on each attempt so a previous successful connection does not hide the error toast
        // for this one.
        isConnect = false;
        // Removes the colons and requires exactly 12 letters or digits: "00:11:22:AA:BB:CC"
        // passes, while an empty mMac fails and only shows the invalid-address toast, with no
        // dialog.
        if (mMac.replaceAll(":", "").matches("[A-Za-z0-9]{12}")) {
            mRelieveBindDialog = new LoadingDialog(MyParkingActivity.this);
            mRelieveBindDialog.setInterceptBack(true);
            mRelieveBindDialog.setLoadingText("加载中......");
            mRelieveBindDialog.show();

            Log.e("MMM","connectBle: " + mMac);

            // The outcome arrives through the callbacks below; only onConnectSuccess continues the
            // chain, through getAllService.
            ViseBluetooth.getInstance().connectByMac(mMac, false, new IConnectCallback() {
                @Override
                public void onConnectSuccess(BluetoothGatt gatt, int status) {
                    if (gatt != null) {
                        getAllService(gatt);
                        isConnect = true;
                    }
                }

                @Override
                public void onConnectFailure(BleException exception) {
                    if (mRelieveBindDialog != null) {
                        mRelieveBindDialog.close();
                    }
                    if (!isConnect) {
                        ToastUtils.showShortToast(getApplicationContext(), "解除绑定失败,请重试");
                    }
                }

                @Override
                public void onDisconnect() {
                    if (mRelieveBindDialog != null) {
                        mRelieveBindDialog.close();
                    }
                    if (!isConnect) {
                        ToastUtils.showShortToast(getApplicationContext(), "解除绑定失败,请重试");
                    }
                }
            });
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "非法的MAC地址");
        }
    }

    BluetoothGattCharacteristic f1f1Character, f1f2Character, f2f1, f2f2;

    /**
     * Walks each service of the connected device and each of its characteristics, logging UUIDs
     * and resolved names, and keeps the characteristic whose UUID characters 4 to 8 match one of
     * four fragments. A later match for the same fragment overwrites an earlier one. When the walk
     * ends it schedules readInfoListener 200 ms later on the UI thread.
     */
    private void getAllService(BluetoothGatt gatt) {

        String unknownServiceString = "未知服务";
        String unknownCharacterString = "未知特征";
        List<BluetoothGattService> services = null;
        String uuid;
        int type = 0;
        String name;
        String characteristicsName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            services = gatt.getServices();
        }
        for (int i = 0; i < services.size(); i++) {
            uuid = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                uuid = services.get(i).getUuid().toString();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                type = services.get(i).getType();
            }
            Log.i("TAG", "getAllService: " + "所有的服务--->UUID=" + uuid + "type=" + type);

            name = GattAttributeResolver.getAttributeName(uuid, unknownServiceString);

            List<BluetoothGattCharacteristic> characteristics = null;
            String Cuuid;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                characteristics = services.get(i).getCharacteristics();
            }
            for (int j = 0; j < characteristics.size(); j++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Cuuid = characteristics.get(j).getUuid().toString();
                    Log.i("MMM", "getAllService: " + "所有characteristics=" + Cuuid);
                    characteristicsName = GattAttributeResolver.getAttributeName(Cuuid, unknownCharacterString);
                    Log.i("MMM", "getAllService: " + "characteristicsName=" + characteristicsName);
                    // UUID.toString gives lowercase hex in the form 8-4-4-4-12, so
                    // "0000f2f1-0000-1000-8000-00805f9b34fb" yields "f2f1", and the lowercase
                    // literals below compare correctly.
                    String ff = Cuuid.substring(4, 8);
                    Log.i("MMM", "getAllService: " + "ff===" + ff);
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
        }

        // Posted only after the loop, because readInfoListener writes to f2f1, which this loop has
        // just assigned.
        mTvAddParking.postDelayed(() -> readInfoListener(), 200);
    }

    /**
     * First write of the chain: sends a fixed AT command to f2f1 and, 200 ms after the write
     * succeeds, calls relieveBind for the server step. On failure it closes the dialog; isConnect
     * is set right after getAllService schedules this call, so the toast branch applies only while
     * the flag is still false.
     */
    public void readInfoListener() {
        String order = "AT+PWD[123456]";
        // getBytes() with no argument encodes the command in the platform default charset.
        ViseBluetooth.getInstance().writeCharacteristic(f2f1, order.getBytes(), new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                mTvAddParking.postDelayed(() -> relieveBind(), 200);
            }

            @Override
            public void onFailure(BleException exception) {

                if (mRelieveBindDialog != null) {
                    mRelieveBindDialog.close();
                }
                if (!isConnect) {
                    ToastUtils.showShortToast(getApplicationContext(), "解除绑定失败,请重试");
                }
            }
        });
    }

    /**
     * Last step of a successful unbind: writes a second AT command to f2f1 and closes the dialog,
     * 200 ms after the write succeeds or at once if it fails, with no toast either way.
     */
    public void usePwdListener() {
        String at = "AT+TYPE[A]";
        byte[] bytes = at.getBytes();

        ViseBluetooth.getInstance().writeCharacteristic(f2f1, bytes, new ICharacteristicCallback() {
            @Override
            public void onSuccess(BluetoothGattCharacteristic characteristic) {

                mTvAddParking.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRelieveBindDialog != null) {
                            mRelieveBindDialog.close();
                        }
                    }
                }, 200);

            }

            @Override
            public void onFailure(BleException exception) {
                if (mRelieveBindDialog != null) {
                    mRelieveBindDialog.close();
                }
            }
        });


    }

    /**
     * 解除绑定
     */
    final void relieveBind() {
        RefreshToken.refresh(MyParkingActivity.this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "");
        // The stored value may hold several parts joined by ';'; only the first is used, for both
        // the signature and the Bearer header.
        String[] token = access_token.split(";");
        String access_Token = token[0];
        Map<String, String> map = new HashMap<>();
        map.put("locHideNum", mLocHideNum);
        // The argument is evaluated before put, so the signature covers only locHideNum and not
        // the sign entry itself.
        map.put("sign", MD5Util.MD5(map, access_Token));
        UnBundlingLockApi lockApi = RetrofitClient.builder(UnBundlingLockApi.class);
        Observable<JsonObject> unBundlingLock = lockApi.unBundlingLock("Bearer " + access_Token, map);
        // The request runs on a new thread and its result is delivered on the main thread, so
        // onNext can change views and mData directly.
        unBundlingLock.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        // The status field is read as a string. On "10010" the lock icon is hidden
                        // and the row's lockMac cleared, which lets the delete menu accept this
                        // row without a reload, and the Bluetooth chain goes on to usePwdListener.
                        if ("10010".equals(jsonObject.get("status").getAsString())) {
                            //界面锁隐藏
                            if (null != mBindView) {
                                mBindView.setVisibility(View.GONE);
                            }
                            if (mPosition != -1) {
                                mData.get(mPosition).setLockMac("");
                            }
                            usePwdListener();

                        } else if ("10011".equals(jsonObject.get("status").getAsString())) {
                            ToastUtils.showShortToast(getApplicationContext(), "解绑失败，请先下架车位");
                            if (mRelieveBindDialog != null) {
                                mRelieveBindDialog.close();
                            }
                            ViseBluetooth.getInstance().clear();

                        } else {
                            if (mRelieveBindDialog != null) {
                                mRelieveBindDialog.close();
                            }
                            ViseBluetooth.getInstance().clear();
                            ToastUtils.showShortToast(getApplicationContext(), "解绑失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d("tag", String.valueOf(e.getMessage()));
                        if (mRelieveBindDialog != null) {
                            mRelieveBindDialog.close();
                        }
                        ToastUtils.showShortToast(getApplicationContext(), e.getMessage());
                        ViseBluetooth.getInstance().clear();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ViseBluetooth is reached through a shared getInstance() object that outlives this
        // screen, so clear() is called here as in the failure paths of relieveBind.
        ViseBluetooth.getInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the enable-Bluetooth request from closeLock; if the user declines,
        // nothing runs, and no dialog was shown yet.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                connectBle();
            }
        }
    }

    /**
     * 创建编辑和删除的菜单
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.item_width);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        SwipeMenuItem addItem = new SwipeMenuItem(getApplicationContext())
                .setBackgroundDrawable(R.color.chengse)
                .setImage(R.mipmap.edit)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(addItem); // 添加一个按钮到右侧侧菜单。

        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                .setBackgroundColor(Color.RED)
                .setImage(R.mipmap.dels)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
    };

    /**
     * 侧滑菜单的响应事件
     */
    private OnSwipeMenuItemClickListener menuItemClickListener =
            (closeable, adapterPosition, menuPosition, direction) -> {
                // Closes the swiped menu before acting, whichever item was tapped.
                closeable.smoothCloseMenu();// 关闭被点击的菜单。
                // Only right-side items are created by swipeMenuCreator, so this is the branch
                // that handles every menu tap.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    // 菜单在Item中的Position：
                    if (menuPosition == 0) {
                        int locStatus = mData.get(adapterPosition).getLocStatus();
                        Log.d("ttt", "车锁状态" + locStatus);
                        // Editing is allowed only for locStatus 0 or 1; any other value shows the
                        // toast instead of opening EditParkingActivity.
                        if (0 == locStatus || 1 == locStatus) {
                            Intent intent = new Intent(MyParkingActivity.this, EditParkingActivity.class);
                            intent.putExtra("address", mData.get(adapterPosition).getLocFullAddress());
                            intent.putExtra("number", mData.get(adapterPosition).getLocNum());
                            // Short-term times are packed as
                            // "rentInWeek;rentStartTime;rentEndTime", and long-term ones below as
                            // "rentStartMonth;rentEndMonth"; EditParkingActivity receives only one
                            // of them as a single string.
                            String shortRentTime = mData.get(adapterPosition).getRentInWeek() + ";" + mData.get(adapterPosition).getRentStartTime() + ";" + mData.get(adapterPosition).getRentEndTime();
                            String lockMac = mData.get(adapterPosition).getLockMac();
                            intent.putExtra("lockMac", lockMac);

                            double locPerPrice = mData.get(adapterPosition).getLocPerPrice();

                            switch (locStatus) {
                                case 0:
                                    status = "下架";
                                    break;
                                case 1:
                                    status = "待租中";
                                    break;
                                case 2:
                                    status = "租用中";
                                    break;
                                default:
                                    break;
                            }
                            intent.putExtra("amount", locPerPrice);
                            String longRentTime = mData.get(adapterPosition).getRentStartMonth() + ";" + mData.get(adapterPosition).getRentEndMonth();
                            String rentType = mData.get(adapterPosition).getRentType();
                            intent.putExtra("rentType", rentType);
                            // contains is called on the literal, so a branch matches when rentType
                            // is that text or part of it; the first match wins, and at most one of
                            // "longTime" and "shortTime" is added.
                            if ("长期出租".contains(rentType)) {
                                intent.putExtra("longTime", longRentTime);
                            } else if ("短期出租".contains(rentType)) {
                                intent.putExtra("shortTime", shortRentTime);
                            }
                            intent.putExtra("status", status);
                            // locId is an int in the bean and is sent as a string by appending "".
                            intent.putExtra("locId", mData.get(adapterPosition).getLocId() + "");
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(getApplicationContext(), "车位处于租用中，不能被编辑");
                        }
                    }

                    //删除当前车位
                    if (menuPosition == 1) {

                        // Deletion is refused while the row still has a lock MAC; a successful
                        // relieveBind clears it, so a row unbound on this screen can be deleted at
                        // once.
                        if (!TextUtils.isEmpty(mData.get(adapterPosition).getLockMac())) {
                            ToastUtils.showShortToast(getApplicationContext(), "操作无效，请先解绑");
                        } else {
                            RefreshToken.refresh(MyParkingActivity.this);
                            String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
                            String[] split = access_token_info.split(";");
                            String access_token = split[0];
                            int locId = mData.get(adapterPosition).getLocId();
                            //将删除车位请求参数放到map中
                            Map<String, String> map = new HashMap<>();
                            map.put("locId", String.valueOf(locId));
                            // As in relieveBind, the sign is computed before it is added, so it
                            // covers only locId.
                            map.put("sign", MD5Util.MD5(map, access_token));
                            Log.e("MMM", ": map" + JSON.toJSONString(map));
                            DeleteParkingApi deleteParkingApi = RetrofitClient.builder(DeleteParkingApi.class);
                            Observable<JsonObject> delParking = deleteParkingApi.delParking("Bearer " + access_token, map);
                            delParking.subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<JsonObject>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull JsonObject jsonObject) {
                                            Log.e("MMM", "onNext: status-->" + jsonObject.get("status"));
                                            if ("10010".equals(jsonObject.get("status").getAsString())) {
                                                ToastUtils.showShortToast(getApplicationContext(), "删除成功");
                                                // On success the row is removed locally by the
                                                // position captured at click time, with no reload of
                                                // the list.
                                                mData.remove(adapterPosition);
                                                mAdapter.notifyDataSetChanged();
                                            } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())){
                                                startActivity(new Intent(MyParkingActivity.this, LoginActivity.class).putExtra("off", "1"));
                                            } else if ("10011".equals(jsonObject.get("status").getAsString())) {
                                                ToastUtils.showShortToast(getApplicationContext(), "操作无效，请先解绑");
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
                    }
                }
            };


    /**
     * 加载更多
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list is at its end. An onScrolled call in
            // that state advances the page and sends another request, unless one is still out.
            if (!recyclerView.canScrollVertically(1) && !loading) {// 手指不能向上滑动了
                // Set before the request goes out, so the many onScrolled calls while the list
                // sits at the bottom do not start more requests; loadMore clears it in both onNext
                // and onError.
                loading = true;
                // TODO 这里有BUG，在RecyclerView数据很少时，一进来就会执行这个
                /**
                 * 把列表拉到最底时，数据加载
                 */
                time = time+1;
                loadMore(time);
                if (mData.size()<0){
                    ToastUtils.showShortToast(getApplicationContext(),"没有更多数据了");
                }
            }
        }
    };

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            /**
             *下拉刷新后，刷新界面
             */
            mSwipeLayout.setRefreshing(false);
            initData();

        }
    };

    /**
     * 初始化数据
     */
    private void initData() {

        // Resets paging so that, after a refresh replaces mData with page 1, the next bottom
        // scroll requests page 2.
        time = 1;
        RefreshToken.refresh(MyParkingActivity.this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "");
        String[] token = access_token.split(";");
        String access_Token = token[0];

        Map<String, String> parkingMap = new HashMap<>();
        parkingMap.put("pageNum", "1");
        // loadMore uses the same page size; if the two differed, later page numbers would no
        // longer line up with the rows already shown.
        parkingMap.put("pageSize", "10");
        // The sign is computed from pageNum and pageSize only; the next line computes it a second
        // time just for the log.
        parkingMap.put("sign", MD5Util.MD5(parkingMap, access_Token));
        Log.d("tag", MD5Util.MD5(parkingMap, access_Token));
        ParkingListApi listApi = RetrofitClient.builder(ParkingListApi.class);
        Observable<ParkingListBean> parkingList = listApi.parkingList("Bearer " + access_Token, parkingMap);
        parkingList.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkingListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ParkingListBean parkingListBean) {
                        // Here the status is an int on the bean, unlike the string read from
                        // JsonObject elsewhere. Only 10010 replaces the list, and statuses other
                        // than the two login ones leave it unchanged.
                        if (10010 == parkingListBean.getStatus()) {
                            Log.e("MMM", JSON.toJSONString(parkingListBean));
                            mData.clear();
                            mData.addAll(parkingListBean.getTParkingLocList());
                            mAdapter.notifyDataSetChanged();
                        } else if (999997 == parkingListBean.getStatus() || 999998 == parkingListBean.getStatus()) {
                            startActivity(new Intent(MyParkingActivity.this, LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        mSwipeLayout.setRefreshing(false);
                        Log.e("tag1111", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests page pageNum with the same signing and page size as initData, and appends the rows
     * to mData instead of replacing them.
     */
    public void loadMore(int pageNum) {


        RefreshToken.refresh(MyParkingActivity.this);
        String access_token = SharedPreferenceUtils.getStringData("access_token", "");
        String[] token = access_token.split(";");
        String access_Token = token[0];

        Map<String, String> parkingMap = new HashMap<>();
        parkingMap.put("pageNum", pageNum + "");
        parkingMap.put("pageSize", "10");
        parkingMap.put("sign", MD5Util.MD5(parkingMap, access_Token));
        ParkingListApi listApi = RetrofitClient.builder(ParkingListApi.class);
        Observable<ParkingListBean> parkingList = listApi.parkingList("Bearer " + access_Token, parkingMap);
        parkingList.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParkingListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ParkingListBean parkingListBean) {
                        // Cleared before the status is checked, so the next bottom scroll may
                        // start a new request whatever this response held.
                        loading = false;
                        if (10010 == parkingListBean.getStatus()) {
                            // An empty page with status 10010 means the end of the list, and
                            // nothing is appended; the next scroll to the bottom asks for it again.
                            if (parkingListBean.getTParkingLocList().size() == 0) {
                                time = time - 1;
                                ToastUtils.showShortToast(getApplicationContext(), "没有更多数据加载了");
                            } else {
                                mData.addAll(parkingListBean.getTParkingLocList());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (999997 == parkingListBean.getStatus() || 999998 == parkingListBean.getStatus()) {
                            startActivity(new Intent(MyParkingActivity.this, LoginActivity.class).putExtra("off", "1"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The page did not arrive, so the next scroll to the bottom asks for it again.
                        loading = false;
                        time = time - 1;
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * activity重新可见，刷新页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first launch, since onResume follows onCreate, and again on return from the
        // add, edit or detail screens, so their changes show up.
        initData();
    }

    /**
     * The row view passed to closeLock; relieveBind hides it when the server accepts the unbind.
     */
    View mBindView;

    /**
     * ButterKnife routes clicks on the back arrow and the add button here.
     */
    @OnClick({R.id.iv_go_back, R.id.tv_add_parking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.tv_add_parking:
                startActivity(new Intent(MyParkingActivity.this, AddParkingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so every options item counts as handled, not only home.
        return true;
    }
}
