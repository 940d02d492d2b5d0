/*
 * Lets a user set a new login password by SMS code for a phone number passed in the launching
 * intent. onCreate shows that number in a locked field and, when it is present, asks the server
 * for the account's avatar to display. The send button requests an SMS code and starts a countdown
 * on itself. The save button checks the inputs and validates the code with the server, and only
 * after a success status does it submit the new password, open LoginActivity with the phone number
 * and close. Every request runs on a new thread and delivers its result on the main thread.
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
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.ForgetPwdApi;
import com.selmetix.parking_space_map.api.IsRegisterAPi;
import com.selmetix.parking_space_map.api.SendSMSApi;
import com.selmetix.parking_space_map.api.ValidationSMSApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.RegisterLoginBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.CountDownTimerUtils;
import com.selmetix.parking_space_map.utils.PhoneNumUtil;
import com.selmetix.parking_space_map.utils.Validator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ForgetPassWordActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_get)
    Button mBtGet;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.bt_save)
    Button mBtSave;
    private String mImagePath;
    /**
     * Holds the phone number from the intent; the send-code branch overwrites it with the trimmed
     * text of the phone field.
     */
    private String mPhone;
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.forgetpwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with BindView stay null until this call, so it must come before any use
        // of mEtPhone.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // This is null when the intent has no phone extra; the field then shows nothing and the
        // avatar lookup below is skipped.
        mPhone = intent.getStringExtra("phone");
        mEtPhone.setText(mPhone);
        // The field is disabled, so later requests use the number from the intent rather than
        // typed input.
        mEtPhone.setEnabled(false);
        if(!TextUtils.isEmpty(mPhone)){
            IsRegisterAPi isRegisterAPi = RetrofitClient.builder(IsRegisterAPi.class);
            Observable<RegisterLoginBean> login = isRegisterAPi.isRegister(mPhone);
            // bindToLifecycle from the base class ties this subscription to the activity's
            // lifecycle; none of the other requests in this class is composed with it.
            login.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new Observer<RegisterLoginBean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull RegisterLoginBean registerLoginBean) {
                    // params carries the avatar image path
                    String imagePath = registerLoginBean.getParams();
                    // A missing or empty path leaves the image view as it is.
                    if (!TextUtils.isEmpty(imagePath)) {
                        // CropCircleTransformation draws the loaded avatar as a circle.
                        Glide.with(ForgetPassWordActivity.this)
                                .load(imagePath)
                                .bitmapTransform(new CropCircleTransformation(ForgetPassWordActivity.this))
                                .into(mIvHeadPortrait);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // A failed avatar lookup is only logged, and the screen stays usable without
                    // the image.
                    Log.d("tag",String.valueOf(e.getMessage()));


                }

                @Override
                public void onComplete() {

                }
            });
        }
        mEtCode.getText().toString().trim();
    }

    /**
     * bt_get_verification and bt_save_change are bound here but have no case below, so they fall
     * to default and do nothing.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_get, R.id.bt_save, R.id.bt_get_verification, R.id.bt_save_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                // Hides the soft keyboard for the tapped view's window before the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.bt_save:
                // All three values are trimmed, so input made only of spaces counts as empty.
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                // Checks run in the order empty password, empty code, then password format. The
                // first failure shows its toast and stops, so an empty password with an empty code
                // reports only the password.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证码不能为空");
                    return;
                }
                // The rule itself is in PhoneNumUtil.isPwdType; the toast describes it to the
                // user.
                if (!PhoneNumUtil.isPwdType(pwd)) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码格式不正确，格式为数字加字母8-16位组合");
                    return;
                }

                // Built before the code check so that the nested callback can use it; it is sent
                // only after the code validates.
                Map<String, String> forGetPwdMap = new HashMap<>();
                forGetPwdMap.put("newPassword", pwd);
                forGetPwdMap.put("registerPhone", phone);


                // The entered code is sent under the key product, with the same methods value that
                // is used when sending the code.
                Map<String, String> ValidationSMSMap = new HashMap<String, String>();
                ValidationSMSMap.put("methods", "common");
                ValidationSMSMap.put("mobile", phone);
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
                                // digits when the server sends a JSON number. A status other than
                                // the three listed shows nothing.
                                if("900006".equals(jsonObject.get("status").toString())){
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码不匹配");
                                }else if("900007".equals(jsonObject.get("status").toString())){
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码已经过期");
                                }else if("900000".equals(jsonObject.get("status").toString())){
                                    // Only a 900000 validation status leads to the password change
                                    // request, so a mismatched or expired code never reaches it.
                                    ForgetPwdApi forgetPwdApi = RetrofitClient.builder(ForgetPwdApi.class);
                                    Observable<JsonObject> forgetPwd = forgetPwdApi.forgetPwd(forGetPwdMap);

                                    forgetPwd.subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<JsonObject>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull JsonObject jsonObject) {
                                                    // Here status is read with getAsString; any status
                                                    // other than 10010 leaves the user on this screen
                                                    // with no message.
                                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                                        ToastUtils.showShortToast(getApplicationContext(), "密码修改成功");
                                                        // Passes the phone number to LoginActivity under the
                                                        // phone extra, then finishes so that back does not
                                                        // return here.
                                                        startActivity(new Intent(ForgetPassWordActivity.this,LoginActivity.class).putExtra("phone",phone));
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    // ExceptionHandle turns the throwable into a message
                                                    // for the toast, and the raw message is also logged.
                                                    ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).getMessage());
                                                    Log.d("tag", String.valueOf(e.getMessage()));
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
                // Stores the trimmed field text back into mPhone; because the field is disabled,
                // this is the number from the intent.
                this.mPhone = mEtPhone.getText().toString().trim();
                // A number that fails this check stops here, before any timer starts or any
                // request is sent.
                if (!Validator.isMobile(this.mPhone)) {
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(this.mPhone)) {
                    ToastUtils.showShortToast(this, "手机号不能为空");
                    return;
                }
                // The countdown starts before the request is sent, so it runs whether or not
                // sending succeeds.
                CountDownTimerUtils timerUtils = new CountDownTimerUtils(mBtGet,60000,1000);
                timerUtils.start();
                    Map<String, String> smsMap = new HashMap<String, String>();
                    smsMap.put("methods", "common");
                    smsMap.put("mobile", this.mPhone);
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
                                    // transport errors go to onError instead.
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
