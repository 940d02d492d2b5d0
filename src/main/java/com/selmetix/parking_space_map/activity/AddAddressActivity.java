/*
 * Collects a new delivery address (receiver name, phone, region and street address) and submits it
 * to the add-address endpoint. The region comes from a CityPicker that opens when mLlArea is
 * tapped. Its selection fills both the region label and the selectedProvince, selectedCity and
 * selectedDistrict fields that the save request sends. Saving first runs a chain of input checks,
 * then shows a LoadingDialog, signs the fields with the access token and posts them. The response
 * status decides whether the screen opens AddressAdministrationActivity, sends the user to
 * LoginActivity or shows the server's message.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selmetix.parking_space_map.api.AddAddressApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Validator;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView  mIvGoBack;
    @BindView(R.id.et_consignee)
    EditText   mEtConsignee;
    @BindView(R.id.et_contact_information)
    EditText   mEtContactInformation;
    @BindView(R.id.tv_region)
    TextView   mTvRegion;
    @BindView(R.id.et_detailed_address)
    EditText   mEtDetailedAddress;
    @BindView(R.id.bt_save)
    Button     mBtSave;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;

    /**
     * Set only by the picker's onSelected; they stay null until the user picks a region.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;

    @Override
    protected int getLayoutId() {
        return R.layout.add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_go_back, R.id.bt_save, R.id.ll_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.ll_area:
                //隐藏软键盘
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm1.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                // Hides the keyboard with the tapped view's window token before the picker opens.
                imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                initOptionPicker();
                break;
            case R.id.bt_save:
                // The checks run in order, and the first failure shows its toast and returns, so
                // nothing is sent until every field passes.
                String Consignee = mEtConsignee.getText().toString().trim();
                String ContactInformation = mEtContactInformation.getText().toString().trim();
                String DetailedAddress = mEtDetailedAddress.getText().toString().trim();
                String Region = mTvRegion.getText().toString().trim();
                if (TextUtils.isEmpty(Consignee)) {
                    ToastUtils.showShortToast(getApplicationContext(), "收货人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ContactInformation)) {
                    ToastUtils.showShortToast(getApplicationContext(), "联系方式不能为空");
                    return;
                }
                // The length check comes first, so a 10-character entry gets the length message
                // and never reaches Validator.isMobile.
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
                // In this class only onSelected writes the region label, and the same call sets
                // the three selected* fields sent below.
                if (TextUtils.isEmpty(Region)) {
                    ToastUtils.showShortToast(getApplicationContext(), "所在地区不能为空，请选择所在地区");
                    return;
                }
                // The dialog is shown before the request and is closed in onComplete or onError,
                // whichever ends the stream.
                final LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.setInterceptBack(false);
                loadingDialog.setLoadingText("加载中");
                loadingDialog.show();

                RefreshToken.refresh(this);
                // Only the part of the stored token before the first semicolon is used.
                final String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
                Map<String, String> map = new HashMap<>();
                map.put("memberAddrId", "");
                map.put("receiveName", Consignee);
                map.put("receivePhone", ContactInformation);
                map.put("province", selectedProvince);
                map.put("city", selectedCity);
                map.put("district", selectedDistrict);
                map.put("address", DetailedAddress);
                // The sign is computed over the seven entries already in the map, so it must be
                // the last entry put; a field added after it would be left out of the sign.
                map.put("sign", MD5Util.MD5(map, access_token));
                AddAddressApi addressApi = RetrofitClient.builder(AddAddressApi.class);
                final Observable<JsonObject> addAddress = addressApi.addAddress("Bearer " + access_token, map);
                // The request runs on a new thread and its callbacks run on the main thread, where
                // the toasts, activity starts and dialog are handled.
                addAddress.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                // Status is read with getAsString, so both a numeric 10010 and a
                                // string "10010" in the JSON match.
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(),"添加成功");
                                    // On success the address list screen opens on top, and this
                                    // activity is not finished.
                                    startActivity(new Intent(AddAddressActivity.this, AddressAdministrationActivity.class));
                                } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                    startActivity(new Intent(AddAddressActivity.this, LoginActivity.class).putExtra("off", "1"));
                                } else {
                                    // Any other status shows the response's message field as a
                                    // toast.
                                    ToastUtils.showShortToast(getApplicationContext(), jsonObject.get("message").getAsString());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // On error the failed text is set and the dialog is closed right
                                // away.
                                loadingDialog.setFailedText("添加失败");
                                loadingDialog.close();
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onComplete() {
                                loadingDialog.close();
                            }
                        });
                break;
        }
    }

    private void initOptionPicker() {
        // The picker starts at the preset province, city and district; the province wheel wraps
        // around while the city and district wheels do not, and seven rows are visible.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .textColor(R.color.white)
                .backgroundPop(0xa0000000)
                .province("浙江省")
                .city("杭州市")
                .textSize(12)
                .district("上城区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        // show() is called before the listener is attached, and selections arrive later from user
        // taps on the main thread.
        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {

                //省份
                selectedProvince = citySelected[0];
                //城市
                selectedCity = citySelected[1];
                //区县
                selectedDistrict = citySelected[2];
                // The three names are joined with no separator to form the region label.
                mTvRegion.setText(citySelected[0] + citySelected[1] + citySelected[2]);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
