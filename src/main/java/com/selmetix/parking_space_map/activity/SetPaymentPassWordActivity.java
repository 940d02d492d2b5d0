/*
 * Sets the user's payment password. The complete button checks the three input fields, then posts
 * the login password and the new payment password, together with a sign and a bearer token,
 * through SetPayPasswordApi. The reply's status decides the outcome. On 10010 the value of
 * MD5.GetPasswordMD5 for the new password is saved under "payPassword", which is the key
 * SettingActivity checks before opening PaymentPassWordActivity. On 999997 or 999998 LoginActivity
 * opens with extra "off" set to "1". On 10011 a wrong-login-password toast appears.
 * ButterKnife.bind in onCreate must run before any click so that the bound EditText fields are
 * set.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.SetPayPasswordApi;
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
 * @ClassName: SetPaymentPassWordActivity
 * @Description: 设置支付密码
 */
public class SetPaymentPassWordActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in onCreate from the set_payment_pass_word layout and null before
     * that call; the back and complete views also send their clicks to onClick.
     */
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.et_pay_password)
    EditText mEtPayPassword;
    @BindView(R.id.et_again_payment_password)
    EditText mEtAgainPaymentPassword;
    @BindView(R.id.bt_complete)
    Button mBtComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.set_payment_pass_word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_go_back, R.id.bt_complete})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED); //强制显示键盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
                finish();
                break;
            case R.id.bt_complete:
                // Values are trimmed, so surrounding spaces never count toward the length; for
                // example "  12345 " becomes "12345" and fails the six-character check below.
                String LoginPassword = mEtLoginPassword.getText().toString().trim();
                final String PayPassword = mEtPayPassword.getText().toString().trim();
                String AgainPaymentPassword = mEtAgainPaymentPassword.getText().toString().trim();

                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one toast and sends no request when any check fails.
                if (TextUtils.isEmpty(LoginPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "登录密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(PayPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "支付密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(AgainPaymentPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "再次支付密码不能为空");
                    return;
                }
                if (!PayPassword.equals(AgainPaymentPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "支付密码和确认支付密码不一致");
                    return;
                }
                // The equality check above means both strings have the same length here, so
                // PayPassword alone decides this; "12345" twice gets the too-short toast, while
                // "123456" twice goes on to the request.
                if (PayPassword.length() < 6 || AgainPaymentPassword.length() < 6) {
                    ToastUtils.showShortToast(getApplicationContext(), "支付密码不能小于6位");
                } else {
                    // RefreshToken.refresh runs before the stored token is read. The
                    // "access_token" entry is split on ';' and only its first part is used, both
                    // in the bearer header and as the key for the sign.
                    RefreshToken.refresh(this);
                    String Token = SharedPreferenceUtils.getStringData("access_token", "");
                    String[] split = Token.split(";");
                    String access_token = split[0];

                    Map<String, String> map = new HashMap<>();
                    map.put("payPassword", PayPassword);
                    map.put("password", LoginPassword);
                    // The sign is computed while the map holds only payPassword and password, so
                    // those two entries are what it covers; the sign entry itself is added
                    // afterwards.
                    map.put("sign", MD5Util.MD5(map, access_token));

                    SetPayPasswordApi setPayPasswordApi = RetrofitClient.builder(SetPayPasswordApi.class);
                    Observable<JsonObject> setPayPassword = setPayPasswordApi.setPayPassword("Bearer " + access_token, map);
                    // The request runs on a new thread and results come back on the main thread,
                    // which the toasts, startActivity and finish calls rely on.
                    setPayPassword.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JsonObject>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull JsonObject jsonObject) {
                                    // PayPassword is final so that this inner observer can read it
                                    // when storing the hash. Any status other than the four
                                    // checked here gives no feedback and leaves the screen open.
                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                        ToastUtils.showShortToast(getApplicationContext(), "支付密码设置成功");
                                        SharedPreferenceUtils.setStringData("payPassword", MD5.GetPasswordMD5(PayPassword));
                                        finish();
                                    } else if ("999997".equals(jsonObject.get("status").getAsString())
                                            || "999998".equals(jsonObject.get("status").getAsString())) {
                                        startActivity(new Intent(SetPaymentPassWordActivity.this, LoginActivity.class).putExtra("off", "1"));
                                    } else if ("10011".equals(jsonObject.get("status").getAsString())) {
                                        ToastUtils.showShortToast(getApplicationContext(), "登录密码错误");
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // Network or parsing failures are turned into a message by
                                    // ExceptionHandle.handleException and shown as a toast, and
                                    // the screen stays open.
                                    ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;
            default:
                break;
        }
    }
}
