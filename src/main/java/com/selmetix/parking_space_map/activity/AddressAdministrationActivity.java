/*
 * Shows the member's saved addresses in a swipeable list and reloads it from the server on every
 * onResume. Tapping a row's ll_address view, through the adapter's listener, asks whether to make
 * that address the default and sends a signed request. Each row's right swipe menu has Edit at
 * index 0 and Delete at index 1. Edit opens EditConsigneeActivity with the address fields. Delete
 * sends a signed request and removes the row locally when the server reports success. The list
 * mData is shared by the adapter and the swipe callbacks, and adapter positions index straight
 * into it. Each request first calls RefreshToken.refresh, then reads the stored token and sends it
 * as a Bearer header.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.AddressAdministrationAdapter;
import com.selmetix.parking_space_map.api.AddressListApi;
import com.selmetix.parking_space_map.api.DefaultAddressApi;
import com.selmetix.parking_space_map.api.DelAddressApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.AddressListBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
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
 * 地址管理：
 * 1.添加
 * 2.删除
 * 3.默认地址
 * 4.编辑
 */
public class AddressAdministrationActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.bt_add_address)
    Button mBtAddAddress;
    @BindView(R.id.rv_address_administration)
    SwipeMenuRecyclerView mRvAddressAdministration;
    /**
     * Built in onCreate over mData. Later updates change that same list and then notify this
     * adapter.
     */
    AddressAdministrationAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * initData clears and refills this list in place instead of assigning a new list, so the
     * adapter built with it in onCreate keeps seeing the current rows.
     */
    List<AddressListBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.address_administration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mRvAddressAdministration.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAddressAdministration.setLayoutManager(mLinearLayoutManager);
        mAdapter = new AddressAdministrationAdapter(this, mData, R.layout.address_administration_adapter);
        mRvAddressAdministration.setAdapter(mAdapter);
        // Both fields are set by their initializers when the activity object is constructed, which
        // happens before onCreate, so they are non-null here.
        mRvAddressAdministration.setSwipeMenuItemClickListener(menuItemClickListener);
        mRvAddressAdministration.setSwipeMenuCreator(swipeMenuCreator);
        // The adapter reports the clicked view together with that row's memberAddrId as a string;
        // only clicks on ll_address are acted on.
        mAdapter.setAddressAdministrationListener(new AddressAdministrationAdapter.AddressAdministrationListener() {
            @Override
            public void onClick(View view, String mMemberAddrId) {
                switch (view.getId()) {
                    case R.id.ll_address:
                        // "是" (yes) is set on the negative button and "否" (no) on the positive
                        // one, so the default-address request runs from the negative slot and the
                        // positive slot only dismisses.
                        new android.support.v7.app.AlertDialog.Builder(AddressAdministrationActivity.this)
                                .setMessage("是否设为默认收货地址")
                                .setNegativeButton("是", (dialog, which) -> {
                                    RefreshToken.refresh(AddressAdministrationActivity.this);
                                    String token_info = SharedPreferenceUtils.getStringData("access_token", "");
                                    String[] split = token_info.split(";");
                                    String access_token = split[0];

                                    // The sign covers memberAddrId and isDefault, then "sign" is
                                    // added, following the same order as the other requests here.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("memberAddrId", mMemberAddrId);
                                    map.put("isDefault", "true");
                                    String md5 = MD5Util.MD5(map, access_token);
                                    map.put("sign", md5);
                                    DefaultAddressApi defaultAddressApi = RetrofitClient.builder(DefaultAddressApi.class);
                                    Observable<JsonObject> observable = defaultAddressApi.defaultAddress("Bearer " + access_token, map);
                                    observable.subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<JsonObject>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull JsonObject jsonObject) {
                                                    // Only the success status gets feedback. The list is
                                                    // not reloaded after this call, and other statuses
                                                    // and errors show nothing to the user.
                                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                                        ToastUtils.showShortToast(getApplicationContext(), "默认地址设置成功");
                                                    }

                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    Log.d("taggg", String.valueOf(e.getMessage()));
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });

                                })
                                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called only from onResume. The list therefore loads when the screen first appears and again
     * after returning from AddAddressActivity or EditConsigneeActivity, both started from this
     * screen.
     */
    private void initData() {
        RefreshToken.refresh(this);
        String token_info = SharedPreferenceUtils.getStringData("access_token", "");
        String[] split = token_info.split(";");
        String access_token = split[0];

        AddressListApi addressListApi = RetrofitClient.builder(AddressListApi.class);
        Observable<AddressListBean> observable = addressListApi.addressList("Bearer " + access_token);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AddressListBean addressListBean) {
                        // The status is compared as an int here, because the bean types it, while
                        // the JsonObject replies elsewhere are compared as strings.
                        if (10010 == addressListBean.getStatus()) {
                            // Clear and addAll replace the whole contents on success. Any other
                            // status leaves the rows already shown unchanged.
                            mData.clear();
                            mData.addAll(addressListBean.getData());
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Load failures are shown as a toast built from ExceptionHandle's message.
                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called for each item's view type. Items are added left to right, so the order here sets
     * menuPosition: Edit is 0 and Delete is 1. The listener below depends on that numbering.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // Both buttons share this width and fill the row's height.
        int width = getResources().getDimensionPixelSize(R.dimen.item_width);
        // 2. 确定高度，wrap_content，或者精确的值： MATCH_PARENT
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext())
                .setBackgroundDrawable(R.color.chengse)
                .setText("编辑") // 文字，还可以设置文字颜色，大小等。。。
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(editItem);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                .setBackgroundColor(Color.RED)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧侧菜单 // 注意：添加顺序也是从左到右。
        // 注意：哪边不想要菜单，那么不要添加即可

    };


    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = (closeable, adapterPosition, menuPosition, direction) -> {
        // The menu is closed first so the row snaps back whichever button was pressed.
        closeable.smoothCloseMenu();

        // 左侧还是右侧菜单：
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {

            // 菜单在Item中的Position：
            if (menuPosition == 0) {
                // The id is a long and is sent as a string extra. For example, id 42 becomes "42".
                long mMemberAddrId = mData.get(adapterPosition).getMemberAddrId();
                Log.d("tag", "" + mMemberAddrId);
                String address = mData.get(adapterPosition).getAddress();
                String province = mData.get(adapterPosition).getProvince();
                String city = mData.get(adapterPosition).getCity();
                String district = mData.get(adapterPosition).getDistrict();
                String receiveName = mData.get(adapterPosition).getReceiveName();
                String receivePhone = mData.get(adapterPosition).getReceivePhone();

                Intent intent = new Intent(AddressAdministrationActivity.this, EditConsigneeActivity.class);
                intent.putExtra("memberAddrId", "" + mMemberAddrId);
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                // "address" holds province+city+district joined with no separator. For example,
                // province "A", city "B", district "C" gives "ABC". The street address from the
                // bean goes under "site".
                intent.putExtra("address", province + city + district);
                intent.putExtra("receiveName", receiveName);
                intent.putExtra("site", address);
                intent.putExtra("receivePhone", receivePhone);
                startActivity(intent);
            } else if (menuPosition == 1) {
                // Delete uses the same order as the other requests: refresh, read the token, sign
                // the map, then add "sign".
                RefreshToken.refresh(AddressAdministrationActivity.this);
                long mMemberAddrId = mData.get(adapterPosition).getMemberAddrId();

                String token_info = SharedPreferenceUtils.getStringData("access_token", "");
                String[] split = token_info.split(";");
                String access_token = split[0];

                Map<String, String> map = new HashMap<>();
                map.put("memberAddrId", "" + mMemberAddrId);
                String md5 = MD5Util.MD5(map, access_token);
                map.put("sign", md5);
                DelAddressApi delAddressApi = RetrofitClient.builder(DelAddressApi.class);
                Observable<JsonObject> observable = delAddressApi.delAddress("Bearer " + access_token, map);
                observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "删除成功");
                                    // The lambda captured adapterPosition when the menu was
                                    // tapped, and that index is removed from both mData and the
                                    // adapter.
                                    mData.remove(adapterPosition);
                                    mAdapter.notifyItemRemoved(adapterPosition);
                                    mAdapter.notifyDataSetChanged();
                                } else if ("10011".equals(jsonObject.get("status").getAsString())) {
                                    // For this status the row stays in the list and only the toast
                                    // is shown.
                                    ToastUtils.showShortToast(getApplicationContext(), "默认地址不能删除");
                                } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                    // On these statuses LoginActivity is opened with off="1",
                                    // matching the add-card screen.
                                    startActivity(new Intent(AddressAdministrationActivity.this, LoginActivity.class).putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Delete errors are only logged; the user sees no message and the
                                // row stays.
                                Log.d("tag", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }

    };


    @OnClick({R.id.iv_go_back, R.id.bt_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回上一个界面
            case R.id.iv_go_back:
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                //强制弹起软键盘
                mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                //强制隐藏键盘
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Keyboard handling mirrors the add-card screen: show, then hide against the
                // clicked view's window, then finish.
                finish();
                break;
            case R.id.bt_add_address:
                // No result is returned; the new address appears because onResume reloads the list
                // on return.
                startActivity(new Intent(AddressAdministrationActivity.this, AddAddressActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts a new list request.
        initData();
    }
}
