/*
 * Lets the user edit one saved consignee address and send the change to the server. onCreate fills
 * the form from intent extras and keeps the incoming province, city and district. The area row
 * opens a CityPicker, and a choice there replaces those three values and the region text. Tapping
 * save checks the inputs in order and stops at the first failure with a toast; otherwise it builds
 * a parameter map, signs it with the access token and posts it through EditAddressApi. The reply
 * is handled on the main thread, and its status decides whether to open the address list, open
 * login, or stay on this screen.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.EditAddressApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Validator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑收货人页面
 */
public class EditConsigneeActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_consignee)
    EditText mEtConsignee;
    @BindView(R.id.et_contact_information)
    EditText mEtContactInformation;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.et_detailed_address)
    EditText mEtDetailedAddress;
    @BindView(R.id.bt_save)
    Button mBtSave;
    /**
     * mMemberAddrId comes from the intent and is sent unchanged as memberAddrId. mPickedProvince
     * stays null until the picker reports a choice.
     */
    private String mMemberAddrId,mPickedProvince;
    /**
     * mProvince, mCity and mDistrict hold the values the screen opened with. Each is sent only
     * while the matching picked value is empty.
     */
    private String mCity;
    private String mProvince;
    private String mDistrict;
    /**
     * These are set together with mPickedProvince by the picker's onSelected. Once they are
     * non-empty, they take precedence over the intent values in the request.
     */
    private String mPickedCity,mPickedDistrict;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_consignee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks up every view by id in the window's decor view and throws if a
        // required one is missing, so the layout must already be in place when this runs.
        ButterKnife.bind(this);
        Intent intent=getIntent();
        String address = intent.getStringExtra("address");
        mMemberAddrId = intent.getStringExtra("memberAddrId");
        //获取入口传过来的收货人数据
        String receiveName = intent.getStringExtra("receiveName");
        String receivePhone = intent.getStringExtra("receivePhone");
        String site = intent.getStringExtra("site");
        mEtConsignee.setText(receiveName);
        mEtDetailedAddress.setText(site);
        // The region text shows the address extra. The separate province, city and district extras
        // are what gets sent if the user never opens the picker.
        mTvRegion.setText(address);
        mEtContactInformation.setText(receivePhone);
        //获取入口传过来的省市区
        mProvince = intent.getStringExtra("province");
        mCity = intent.getStringExtra("city");
        mDistrict = intent.getStringExtra("district");
    }

    @OnClick({R.id.iv_go_back, R.id.ll_area,R.id.bt_save})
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
            //地区选择器
            case R.id.ll_area:
                //关闭输入键盘
                InputMethodManager inputMethodManager2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager2.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                inputMethodManager2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A new picker is built on every tap, and its selection arrives later through the
                // listener set in initOptionPicker.
                initOptionPicker();
                break;
            //保存修改
            case R.id.bt_save:
                //获取输入内容
                String Consignee = mEtConsignee.getText().toString().trim();
                String ContactInformation = mEtContactInformation.getText().toString().trim();
                String DetailedAddress = mEtDetailedAddress.getText().toString().trim();
                String Region = mTvRegion.getText().toString().trim();
                //判断输入内容
                if (TextUtils.isEmpty(Consignee)) {
                    ToastUtils.showShortToast(getApplicationContext(), "收货人不能为空");
                    return;
                }

                if (!Validator.isMobile(ContactInformation)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不正确");
                    return;
                }

                if (TextUtils.isEmpty(ContactInformation)) {
                    ToastUtils.showShortToast(getApplicationContext(), "联系方式不能为空");
                    return;
                }

                if (ContactInformation.length() < 11) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能少于11位");
                    return;
                }

                if (!Validator.isMobile(ContactInformation)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入正确手机号");
                    return;
                }

                if (TextUtils.isEmpty(DetailedAddress)) {
                    ToastUtils.showShortToast(getApplicationContext(), "详细地址不能为空");
                    return;
                }
                // Region is the text in mTvRegion, which holds either the intent's address or the
                // picker's joined names.
                if (TextUtils.isEmpty(Region)) {
                    ToastUtils.showShortToast(getApplicationContext(), "所在地区不能为空，请选择所在地区");
                    return;
                }

                //调用刷新token
                RefreshToken.refresh(this);
                // The token is read after RefreshToken.refresh(this) returns, and only the part
                // before the first ';' is kept. For a stored value "abc;xyz", the token used is
                // "abc".
                String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
                //网络请求的参数
                Map<String, String> map=new HashMap<>();
                //保存修改的网络请求
                map.put("memberAddrId", mMemberAddrId);
                map.put("receiveName", Consignee);
                map.put("receivePhone", ContactInformation);
                // Province, city and district each fall back to the intent value when the picker
                // has not supplied one. For example, with no picker use and a province extra of
                // 浙江省, that extra is sent.
                if (TextUtils.isEmpty(mPickedProvince)) {
                    map.put("province", mProvince);
                } else {
                    map.put("province", mPickedProvince);
                }

                if (TextUtils.isEmpty(mPickedCity)) {
                    map.put("city", mCity);
                } else {
                    map.put("city", mPickedCity);
                }

                if (TextUtils.isEmpty(mPickedDistrict)) {
                    map.put("district", mDistrict);
                } else {
                    map.put("district", mPickedDistrict);
                }
                map.put("address", DetailedAddress);
                // sign is put last, so the map handed to MD5Util.MD5 already holds every other
                // request field. A field put after this line would not be in the map at signing
                // time.
                map.put("sign", MD5Util.MD5(map, access_token));
                EditAddressApi editAddressApi = RetrofitClient.builder(EditAddressApi.class);
                // The token used for the signature is also passed with a "Bearer " prefix, so
                // token abc goes out as "Bearer abc".
                Observable<JsonObject> observable = editAddressApi.editAddress("Bearer " + access_token, map);
                // The request runs on a new thread, and observeOn moves the callbacks to the main
                // thread, where the toasts, startActivity and finish run.
                observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {


                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                String status = jsonObject.get("status").getAsString();
                                // Only "10010" opens the address list and closes this screen.
                                // "999997" or "999998" opens login with off=1 and also closes it.
                                // Any other status shows the server's message and leaves the screen as it is.
                                if ("10010".equals(status)) {
                                    ToastUtils.showShortToast(getApplicationContext(), "修改成功");
                                    Intent intent = new Intent(EditConsigneeActivity.this, AddressAdministrationActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if ("999997".equals(status) || "999998".equals(status)) {
                                    Intent intent = new Intent(EditConsigneeActivity.this, LoginActivity.class).putExtra("off", "1");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(), jsonObject.get("message").getAsString());
                                }
                            }


                            @Override
                            public void onError(@NonNull Throwable e) {
                                // String.valueOf turns a null exception message into the text
                                // "null" for the log. The user sees the message from
                                // ExceptionHandle, and the form stays filled so save can be tapped
                                // again.
                                Log.d("tag", String.valueOf(e.getMessage()));
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            }


                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }


    /**
     * 弹出地区选择器
     */

    private void initOptionPicker() {//地区选择器初始化
        // The picker opens on 浙江省, 杭州市 and 上城区 with seven visible rows. The province wheel wraps
        // around, but the city and district wheels do not.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(12)
                .textColor(R.color.white)
                .backgroundPop(0xa0000000)
                .province("浙江省")
                .city("杭州市")
                .district("上城区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        // The listener is attached right after show. Choices come only from later user taps, so
        // none is missed.
        cityPicker.show();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省
                mPickedProvince = citySelected[0];
                //市
                mPickedCity = citySelected[1];
                //区
                mPickedDistrict = citySelected[2];
                // The three names are joined with no separator, so 浙江省, 杭州市 and 上城区 give
                // 浙江省杭州市上城区.
                mTvRegion.setText(citySelected[0] + citySelected[1] + citySelected[2]);

            }

            // Cancelling leaves the earlier picks and the region text unchanged.
            @Override
            public void onCancel() {

            }
        });
    }

}
