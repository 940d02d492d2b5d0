/*
 * Registers an account for the phone number passed in the "phone" extra, which is shown but cannot
 * be edited. The get-code button checks the number, starts a 60-second countdown on the button and
 * asks the server to send an SMS code. The register button checks the phone, code and password,
 * then chains two requests: the SMS code is checked first, and only when that returns status
 * 900000 is the register request sent while a loading dialog is shown. A register status of 10010
 * opens LoginActivity with the phone number, and 10001 or 10013 show a toast.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.RegisterApi;
import com.selmetix.parking_space_map.api.SendSMSApi;
import com.selmetix.parking_space_map.api.ValidationSMSApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.CountDownTimerUtils;
import com.selmetix.parking_space_map.utils.PhoneNumUtil;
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

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.bt_register)
    Button mBtRegister;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.bt_get)
    Button mBtGet;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    private String mPhone;
    /**
     * Sent as invitedCode. It is read from the invite field on each register click, so a blank
     * field sends an empty string.
     */
    private String mInviteCode = "";
    private String mPwd;
    private String SmsCode;

    @Override
    protected int getLayoutId() {
        return R.layout.register;
    }

    boolean noClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String phone = getIntent().getStringExtra("phone");
        mEtPhone.setText(phone);
        // Disabled, so both the SMS request and the registration use the number passed in by the
        // caller.
        mEtPhone.setEnabled(false);
    }


    /**
     * All eight listed views are bound here, but only four have a case below; clicks on the phone,
     * code, password and invite fields fall through the switch and do nothing.
     */
    @OnClick({R.id.et_phone, R.id.et_code, R.id.iv_go_back, R.id.bt_get, R.id.et_pwd, R.id.et_invite_code, R.id.bt_register, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                // The keyboard is hidden using the back arrow's window token before the activity
                // finishes.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;

            case R.id.tv_agreement:
                startActivity(new Intent(RegisterActivity.this, ServiceAgreementActivity.class));
                break;

            case R.id.bt_get:
                mPhone = mEtPhone.getText().toString().trim();//获取手机号输入框中的手机号
                if (!Validator.isMobile(mPhone)) {
                    ToastUtils.showShortToast(RegisterActivity.this, "请输入正确手机号");
                } else if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast(RegisterActivity.this, "手机号不能为空");
                } else {
                    // The countdown gets the button, a 60000 ms total and a 1000 ms step, and is
                    // started before the request is made, so it runs whether or not the code is
                    // sent.
                    CountDownTimerUtils timerUtils = new CountDownTimerUtils(mBtGet, 60000, 1000);
                    timerUtils.start();
                    Map<String, String> smsMap = new HashMap<>();
                    smsMap.put("methods", "common");
                    smsMap.put("mobile", mPhone);
                    smsMap.put("product", "车位地图");
                    SendSMSApi smsApi = RetrofitClient.builder(SendSMSApi.class);
                    Observable<JsonObject> sendSMS = smsApi.sendSMS(smsMap);
                    sendSMS.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JsonObject>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                }

                                @Override
                                public void onNext(@NonNull JsonObject jsonObject) {

                                    Log.d("zhuce", "状态码" + jsonObject.toString());
                                    // Gson's JsonElement.toString returns JSON text, so a numeric
                                    // status 900000 yields "900000" and matches, while a JSON
                                    // string status would yield "\"900000\"" with quotes and fall
                                    // to the failure toast.
                                    if ("900000".equals(jsonObject.get("status").toString())) {
                                        ToastUtils.showShortToast(getApplicationContext(), "发送成功");
                                    } else {
                                        ToastUtils.showShortToast(getApplicationContext(), "验证码发送失败");
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // A failed send is only logged; no toast is shown and the
                                    // countdown keeps running.
                                    Log.i("tag", String.valueOf(e.getMessage()));
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;

            //注册
            case R.id.bt_register:
                SmsCode = mEtCode.getText().toString().trim();
                mPhone = mEtPhone.getText().toString().trim();//获取手机号输入框中的手机号
                mInviteCode = mEtInviteCode.getText().toString().trim();//获取邀请码输入框中的邀请码
                mPwd = mEtPwd.getText().toString().trim();
                String code = mEtCode.getText().toString().trim(); //获取手机短信验证码

                // Checks run in order and only the first failing one shows a toast, e.g. a
                // 7-character password passes the empty check and stops at the length check before
                // isPwdType is reached.
                if (!Validator.isMobile(mPhone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入正确手机号");
                } else if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                } else if (TextUtils.isEmpty(SmsCode)) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证码不能为空");
                } else if (TextUtils.isEmpty(mPwd)) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码不能为空");
                } else if (mPwd.length() < 8) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码长度小于8位");
                } else if (PhoneNumUtil.isPwdType(mPwd) == false) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码格式不正确，格式为数字加字母8-16位组合");
                }
                else {
                    /**
                     * 验证短信验证码请求接口
                     */
                    Map<String, String> validationSMSMap = new HashMap<>();
                    validationSMSMap.put("methods", "common");
                    validationSMSMap.put("mobile", mPhone);
                    validationSMSMap.put("product", code);
                    ValidationSMSApi validationSMSApi = RetrofitClient.builder(ValidationSMSApi.class);
                    Observable<JsonObject> validationSMS = validationSMSApi.validationSMS(validationSMSMap);
                    validationSMS.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JsonObject>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                }

                                @Override
                                public void onNext(@NonNull JsonObject jsonObject) {
                                    Log.i("zhuce", "请求码" + jsonObject.toString());
                                    // Statuses other than these three show nothing, and this
                                    // request's onError is empty, so such a response leaves the
                                    // screen unchanged.
                                    if ("900006".equals(jsonObject.get("status").toString())) {
                                        ToastUtils.showShortToast(getApplicationContext(), "验证码不匹配");
                                    } else if ("900007".equals(jsonObject.get("status").toString())) {
                                        ToastUtils.showShortToast(getApplicationContext(), "验证码已经过期");
                                    } else if ("900000".equals(jsonObject.get("status").toString())) {
                                        /**
                                         * 获取网络数据
                                         */
                                        LoadingDialog loadingDialog = new LoadingDialog(RegisterActivity.this);
                                        loadingDialog.setLoadingText("加载中")
                                                .setInterceptBack(false)
                                                .show();
                                        HashMap<String, String> registerMap = new HashMap<>();
                                        registerMap.put("phone", mPhone);
                                        // mInviteCode, mPhone and mPwd are the values read at the
                                        // start of this click; the callback uses them as they
                                        // stand when the code check returns.
                                        registerMap.put("invitedCode", mInviteCode);
                                        registerMap.put("password", mPwd);
                                        RegisterApi registerApi = RetrofitClient.builder(RegisterApi.class);
                                        Observable<JsonObject> register = registerApi.register(registerMap);
                                        register.subscribeOn(Schedulers.newThread())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<JsonObject>() {
                                                    @Override
                                                    public void onSubscribe(@NonNull Disposable d) {
                                                    }

                                                    @Override
                                                    public void onNext(@NonNull JsonObject jsonObject) {
                                                        Log.i("tag", jsonObject.toString());
                                                        // On 10010 the activity is not finished;
                                                        // LoginActivity is started on top of it with the
                                                        // registered phone in the "phone" extra.
                                                        if ("10010".equals(jsonObject.get("status").toString())) {
                                                            noClick = true;
                                                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class).putExtra("phone", mPhone));
                                                        } else if ("10001".equals(jsonObject.get("status").toString())) {
                                                            ToastUtils.showShortToast(getApplicationContext(), "号码已经被注册");
                                                        } else if ("10013".equals(jsonObject.get("status").toString())) {
                                                            ToastUtils.showShortToast(getApplicationContext(), jsonObject.get("message").toString());
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(@NonNull Throwable e) {
                                                        Log.i("tag", String.valueOf(e.getMessage()));
                                                        // The dialog is closed before the error toast so the
                                                        // message is not shown behind it.
                                                        loadingDialog.close();
                                                        ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        loadingDialog.close();
                                                    }
                                                });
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
                break;

        }
    }
}
