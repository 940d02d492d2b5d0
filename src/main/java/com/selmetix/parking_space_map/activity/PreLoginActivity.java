/*
 * Runs the first-time registration page, where the user confirms a phone number by SMS code and
 * sets a password. The phone field starts with the "phone" extra passed in the Intent. The
 * get-code button checks the number, starts a one-minute countdown on that button and requests an
 * SMS. The save button checks that phone, password and code are not empty, then chains two calls:
 * it verifies the code, and only when that check returns 900000 does it submit the password and
 * phone, opening MainActivity on status 10010. Both branches write the shared mPhone field.
 */
package com.selmetix.parking_space_map.activity;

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

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.PreLoginApi;
import com.selmetix.parking_space_map.api.SendSMSApi;
import com.selmetix.parking_space_map.api.ValidationSMSApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.CountDownTimerUtils;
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
 * Describe:第一次注册前置页面
 */
public class PreLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_save)
    Button mBtSave;

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.bt_get)
    Button mBtGet;

    /**
     * Holds the last trimmed phone text. The get-code branch sets it before validating, and the
     * save branch sets it again from the current field, so the code check always uses what is
     * typed now.
     */
    private String mPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.pre_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //接收传入的手机号
        Intent intent = getIntent();
        // If the Intent has no "phone" extra, this is null, and setText(null) leaves the field
        // empty.
        String phone = intent.getStringExtra("phone");
        mEtPhone.setText(phone);
    }


     @OnClick({R.id.iv_go_back, R.id.bt_get, R.id.bt_save, R.id.bt_authorization, R.id.iv_save})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_go_back:
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                //返回
                finish();
                break;
            case R.id.bt_get://获取验证码

                /*
                　　发送验证码按钮的验证规则：
                  　1.手机号正确格式
                　　 2.手机号不能为空
                 */
                //获取手机号
                mPhone = mEtPhone.getText().toString().trim();

                // Each failed check shows a toast and returns before the timer or any request
                // starts, so bad input costs no SMS and does not lock the button.
                if (!Validator.isMobile(mPhone)) {
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                    return;
                } else if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast(this, "手机号不能为空");
                    return;
                }


                // The countdown starts before the request is sent and does not depend on its
                // result, so the button counts down from 60000 ms in 1000 ms steps even if sending
                // fails.
                final CountDownTimerUtils timerUtils = new CountDownTimerUtils(mBtGet, 60000, 1000);
                timerUtils.start();//倒计时一分钟
                // Request body for the SMS endpoint: a fixed "methods" value, the number to text,
                // and a fixed product name.
                Map<String, String> map = new HashMap<>();
                map.put("methods", "common");
                map.put("mobile", mPhone);
                map.put("product", "车位地图");
                SendSMSApi smsApi = RetrofitClient.builder(SendSMSApi.class);
                Observable<JsonObject> jsonObjectObservable = smsApi.sendSMS(map);
                // The request runs on a new thread, and results are delivered on the main thread,
                // so the observers can show toasts directly.
                jsonObjectObservable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                Log.i("tag", jsonObject.toString());
                                // The status is compared using the element's JSON text, so it
                                // matches "900000" when the server sends the code as a bare
                                // number.
                                String status = jsonObject.get("status").toString();
                                // Only 900000 counts as sent; every other status shows the failure
                                // toast, while a network error reaches onError and is only logged.
                                if ("900000".equals(status)) {
                                    ToastUtils.showShortToast(getApplicationContext(), "发送成功");
                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码发送失败");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.i("tag", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;

            //保存密码，先校验验证码再提交密码
            case R.id.bt_save:

                // These are final because the innermost observer reads them when it builds the
                // save request, after this method has returned.
                final String registerPhone = mEtPhone.getText().toString().trim();
                final String password = mEtPwd.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                mPhone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(registerPhone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证码不能为空");
                    return;
                }


                // The entered code goes in the "product" entry, next to the same "methods" value
                // and the mobile number used when the SMS was sent.
                Map<String, String> map2 = new HashMap<>();
                map2.put("methods", "common");
                map2.put("mobile", mPhone);
                map2.put("product", code);
                final ValidationSMSApi validationSMSApi = RetrofitClient.builder(ValidationSMSApi.class);
                Observable<JsonObject> jsonObjectObservable2 = validationSMSApi.validationSMS(map2);
                jsonObjectObservable2.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {


                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {

                                Log.i("tag", jsonObject.toString());
                                // As in the send step, the JSON text of the status is compared
                                // with the code values below.
                                String checkStatus = jsonObject.get("status").toString();
                                // 900006 means mismatch, 900007 means expired, and 900000 moves on
                                // to saving; any other status does nothing and gives no feedback.
                                if ("900006".equals(checkStatus)) {
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码不匹配");
                                } else if("900007".equals(checkStatus)){
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码已经过期");
                                } else if("900000".equals(checkStatus)){

                                    // The save request is built only inside the success branch, so
                                    // the password is never sent for an unverified code.
                                    Map<String, String> map3 = new HashMap<>();
                                    map3.put("password", password);
                                    map3.put("registerPhone", registerPhone);
                                    final PreLoginApi preLoginApi = RetrofitClient.builder(PreLoginApi.class);
                                    Observable<JsonObject> jsonObjectObservable3 = preLoginApi.preLogin(map3);
                                    jsonObjectObservable3.subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<JsonObject>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull JsonObject jsonObject) {
                                                    Log.i("tag", jsonObject.toString());
                                                    String saveStatus = jsonObject.get("status").toString();
                                                    // 10010 opens MainActivity without finishing this
                                                    // page, so Back returns here. 10002 shows a
                                                    // credentials toast, and any other status is
                                                    // ignored.
                                                    if ("10010".equals(saveStatus)) {
                                                        startActivity(new Intent(PreLoginActivity.this, MainActivity.class));
                                                    } else if ("10002".equals(saveStatus)) {
                                                        ToastUtils.showShortToast(getApplicationContext(), "用户名或密码不正确");
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    // Errors from the save call are only logged; the
                                                    // user sees nothing.
                                                    Log.i("tag", "" + e.getMessage());
                                                }
                                                @Override
                                                public void onComplete() {

                                                }
                                            });

                                }


                            }

                            // Errors from the code-verification call are dropped silently, so the
                            // page simply stays as it is.
                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;

        }

    }
}
