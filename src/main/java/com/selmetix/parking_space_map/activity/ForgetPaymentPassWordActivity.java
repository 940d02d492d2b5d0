/*
 * Lets a logged-in user set a new payment password after confirming an SMS code sent to the phone
 * number stored in shared preferences. The send button starts a countdown on itself and requests a
 * code. The confirm button checks the two password fields, validates the entered code with the
 * server, and only on success sends the new password with a sign built from the stored access
 * token. A success status saves an MD5 of the new password locally and closes the screen, while
 * the statuses 999997 and 999998 open LoginActivity.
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
import com.selmetix.parking_space_map.api.ForgetPayPasswordApi;
import com.selmetix.parking_space_map.api.SendSMSApi;
import com.selmetix.parking_space_map.api.ValidationSMSApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.CountDownTimerUtils;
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

public class ForgetPaymentPassWordActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_new_payment_password)
    EditText mEtNewPaymentPassword;
    @BindView(R.id.et_again_new_payment_password)
    EditText mEtAgainNewPaymentPassword;
    @BindView(R.id.bt_get)
    Button mBtGet;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    /**
     * Read from shared preferences each time it is needed, with an empty string as the default
     * when nothing is stored.
     */
    private String mPhoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_payment_pass_word;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated views stay null until this call.
        ButterKnife.bind(this);
    }

    /**
     * Taps on the code field and the two password fields are bound too, but they match no case and
     * fall to default.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_confirm, R.id.et_code, R.id.bt_get, R.id.et_new_payment_password, R.id.et_again_new_payment_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                // Hides the soft keyboard for the tapped view's window before the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.bt_confirm:
                // Both entries are trimmed, so surrounding spaces count toward neither the length
                // nor the equality check.
                String NewPaymentPassword = mEtNewPaymentPassword.getText().toString().trim();
                String AgainNewPaymentPassword = mEtAgainNewPaymentPassword.getText().toString().trim();

                // Checks stop at the first failure, in the order empty new password, empty
                // confirmation, mismatch, then length under 6. For example, 12345 typed in both
                // fields passes the first three checks and fails on length.
                if(TextUtils.isEmpty(NewPaymentPassword)){
                    ToastUtils.showShortToast(getApplicationContext(),"新支付密码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(AgainNewPaymentPassword)){
                    ToastUtils.showShortToast(getApplicationContext(),"确认新支付密码不能为空");
                    return;
                }
                if(!NewPaymentPassword.equals(AgainNewPaymentPassword)){
                    ToastUtils.showShortToast(getApplicationContext(),"确认新支付密码和新支付密码不一致");
                    return;
                }
                if(NewPaymentPassword.length()<6||AgainNewPaymentPassword.length()<6){
                    ToastUtils.showShortToast(getApplicationContext(),"支付密码不能小于6位");
                    return;
                }
                // The token refresh is called before the stored token is read on the next line.
                RefreshToken.refresh(this);
                // Only the text before the first semicolon of the stored value is used, both for
                // the sign and as the Bearer token.
                String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];

                Map<String, String> map = new HashMap<String, String>();
                map.put("newPayPassword", NewPaymentPassword);
                // The sign is computed while the map holds only newPayPassword, so the sign is not
                // part of its own input; adding keys before this line would change the value.
                map.put("sign", MD5Util.MD5(map, access_token));


                // The code is not checked for emptiness here; it is sent as it is, and the
                // server's status decides what is shown.
                String code = mEtCode.getText().toString().trim();

                // The same stored number is used for sending and for validating the code, so
                // neither step depends on typed input.
                mPhoneNum = SharedPreferenceUtils.getStringData("phoneNum", "");

                // The entered code is sent under the key product, matching the methods value used
                // when sending.
                Map<String, String> ValidationSMSMap = new HashMap<String, String>();
                ValidationSMSMap.put("methods", "common");
                ValidationSMSMap.put("mobile", mPhoneNum);
                ValidationSMSMap.put("product", code);


                ValidationSMSApi validationSMSApi = RetrofitClient.builder(ValidationSMSApi.class);
                Observable<JsonObject> validationSMS = validationSMSApi.validationSMS(ValidationSMSMap);
                validationSMS.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                Log.i("tag",jsonObject.toString());
                                // Status is compared through toString(), which gives the bare
                                // digits for a JSON number. A status other than the three listed
                                // shows nothing.
                                if("900006".equals(jsonObject.get("status").toString())){
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码不匹配");
                                }else if("900007".equals(jsonObject.get("status").toString())){
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码已经过期");
                                }else if("900000".equals(jsonObject.get("status").toString())){



                                    // Reached only after a 900000 validation status; it uses the
                                    // token and the signed map prepared before the validation
                                    // call.
                                    ForgetPayPasswordApi payPasswordApi = RetrofitClient.builder(ForgetPayPasswordApi.class);
                                    // The token goes in a Bearer header here, in addition to being
                                    // used for the sign.
                                    Observable<JsonObject> forgetPayPassword = payPasswordApi.forgetPayPassword("Bearer " + access_token, map);
                                    forgetPayPassword.subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<JsonObject>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull JsonObject jsonObject) {
                                                    // A status other than 10010, 999997 or 999998 is
                                                    // ignored without a message.
                                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                                        SharedPreferenceUtils.setStringData("payPassword",MD5.GetPasswordMD5(NewPaymentPassword));//设置页和押金充值页读取的是payPassword
                                                        ToastUtils.showShortToast(getApplicationContext(), "支付密码修改成功");
                                                        finish();

                                                    } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                                        // Opens LoginActivity with off set to 1 but leaves
                                                        // this screen open.
                                                        startActivity(new Intent(ForgetPaymentPassWordActivity.this, LoginActivity.class).putExtra("off", "1"));
                                                    }

                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {

                                                    // ExceptionHandle turns the failure of the change
                                                    // request into the toast text.
                                                    ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);


                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Network or parsing failures of the validation call show as a
                                // toast built by ExceptionHandle.
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });



                break;
            case R.id.bt_get:
                // The number is read again from preferences on every tap; when none is stored, an
                // empty mobile is sent.
                mPhoneNum = SharedPreferenceUtils.getStringData("phoneNum", "");
                // The countdown starts before the request is sent, so it runs whether or not
                // sending succeeds.
                CountDownTimerUtils timerUtils = new CountDownTimerUtils(mBtGet,60000,1000);
                timerUtils.start();
                Map<String, String> smsMap = new HashMap<String, String>();
                smsMap.put("methods", "common");
                smsMap.put("mobile", mPhoneNum);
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
                                Log.i("tag",jsonObject.toString());
                                // Any status other than 900000 reports a failed send, while
                                // transport errors go to onError.
                                if("900000".equals(jsonObject.get("status").toString())){
                                    ToastUtils.showShortToast(getApplicationContext(), "发送成功");
                                }else {
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码发送失败");
                                }

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.i("tag",String.valueOf(e.getMessage()));
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            default:
                break;
        }
    }
}
