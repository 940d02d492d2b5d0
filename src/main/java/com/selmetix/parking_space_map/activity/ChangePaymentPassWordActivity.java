/*
 * Changes the user's payment password. The confirm button checks the three inputs, calls
 * RefreshToken.refresh, and takes the access token from the stored "token;timestamp" value. It
 * then adds an MD5Util signature over the old and new passwords and sends them with a Bearer
 * header. The response status decides the outcome: a success stores the new password's hash and
 * closes the screen, two statuses open the login screen, and one status reports a wrong original
 * password.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.UpdatePayPasswordApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 */
public class ChangePaymentPassWordActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.et_original_payment_password)
    EditText mEtOriginalPaymentPassword;
    @BindView(R.id.et_new_payment_password)
    EditText mEtNewPaymentPassword;
    @BindView(R.id.et_again_new_payment_password)
    EditText mEtAgainNewPaymentPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.change_payment_pass_word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles only the back and confirm views; the password fields have no click handling.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.bt_confirm:
                final String OriginalPaymentPassword = mEtOriginalPaymentPassword.getText().toString().trim();
                final String NewPaymentPassword = mEtNewPaymentPassword.getText().toString().trim();
                String AgainNewPaymentPassword = mEtAgainNewPaymentPassword.getText().toString().trim();
                // Checks run in order (each field empty, new and confirm unequal, length); the
                // first failure shows its toast and returns. For example, new and confirm both
                // "12345" pass the equality check but fail the six-character minimum.
                if (TextUtils.isEmpty(OriginalPaymentPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "原支付密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(NewPaymentPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "新支付密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(AgainNewPaymentPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "确认支付密码不能为空");
                    return;
                }
                if (!NewPaymentPassword.equals(AgainNewPaymentPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "新支付密码和确认密码输入不一致");
                    return;
                }
                if (NewPaymentPassword.length() < 6 || AgainNewPaymentPassword.length() < 6 || OriginalPaymentPassword.length() < 6) {
                    ToastUtils.showShortToast(getApplicationContext(), "支付密码不能小于6位");
                    return;
                }
                // The refresh is called before the stored token is read.
                RefreshToken.refresh(this);
                String access_token = SharedPreferenceUtils.getStringData("access_token", "");
                // Splitting "abc;12345" on ';' leaves "abc"; a value without ';' is kept whole,
                // and the empty default gives "".
                String[] result = access_token.split(";");
                access_token = result[0];

                Map<String, String> map = new HashMap<>();
                map.put("oldPayPassword", OriginalPaymentPassword);
                map.put("newPayPassword", NewPaymentPassword);
                // The sign is computed while the map holds only the two password entries, so it is
                // not part of its own input.
                map.put("sign", MD5Util.MD5(map, access_token));
                Log.d("223", "onNext: " + JSON.toJSONString(map.keySet()));

                UpdatePayPasswordApi payPasswordApi = RetrofitClient.builder(UpdatePayPasswordApi.class);
                // The token goes in the header as "Bearer abc" while the signed map forms the
                // body.
                Observable<JsonObject> updatePayPassword = payPasswordApi.updatePayPassword("Bearer " + access_token, map);
                updatePayPassword.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                Log.d("223", "onNext: " + jsonObject.toString());
                                // getAsString returns the bare string value, so a status sent as
                                // "10010" matches the literal here.
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    SharedPreferenceUtils.setStringData("payPassword",MD5.GetPasswordMD5(NewPaymentPassword));//设置页和押金充值页读取的是payPassword
                                    ToastUtils.showShortToast(getApplicationContext(), "支付密码修改成功");
                                    finish();
                                } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                    // The login screen is opened with the extra off=1 and this
                                    // screen is left open beneath it.
                                    startActivity(new Intent(ChangePaymentPassWordActivity.this, LoginActivity.class).putExtra("off", "1"));
                                } else if ("10011".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "原始支付密码错误");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.d("223", "onNext: " + e.getMessage());
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
        }
    }
}
