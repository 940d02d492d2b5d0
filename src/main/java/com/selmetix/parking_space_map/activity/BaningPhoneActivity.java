/*
 * Binds a phone number to an account that signed in through a third-party platform. onCreate
 * copies the platform type, account id and display name from the launching Intent into fields. The
 * get-code button checks the phone and asks for an SMS code while a 60-second countdown runs on
 * the button. The save button checks every input, sends the typed code for verification, and only
 * when that call returns its success status sends the registration built from the stored platform
 * fields. A successful registration writes the returned user, token, deposit and linked-account
 * data to shared preferences, then opens MainActivity and closes this screen.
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
import com.selmetix.parking_space_map.api.SendSMSApi;
import com.selmetix.parking_space_map.api.SignInPhoneApi;
import com.selmetix.parking_space_map.api.ValidationSMSApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.BaningBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.CountDownTimerUtils;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Validator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定了第三方登录的手机 绑定手机号
 */
public class BaningPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.bt_save)
    Button mBtSave;
    @BindView(R.id.bt_get)
    Button mBtGet;
    /**
     * Set from the phone field by both click branches; the save branch puts it in the verification
     * request and puts its local copy of the same text in the registration, so both requests carry
     * the same number.
     */
    private String mPhone;
    /**
     * "1" or "2" as chosen in onCreate from the type extra; it stays null when the type matches
     * neither value, and the registration map then holds null for it and for uid and name.
     */
    private String platformType;
    private String name;
    private String uid;


    @Override
    protected int getLayoutId() {
        return R.layout.baning_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler below; until this runs the
        // view fields are null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The type extra decides which pair of id/name extras is kept; the other pair is read but
        // ignored.
        String type = intent.getStringExtra("type");
        String qquid = intent.getStringExtra("qquid");
        String wxuid = intent.getStringExtra("wxuid");
        String wxname = intent.getStringExtra("wxname");
        String qqname  = intent.getStringExtra("qqname");
        // The caller must supply the type extra: a missing one leaves type null and this call
        // throws NullPointerException before any field is set.
        if (type.equals("qq")){
            platformType="1";
            uid = qquid;
            name = qqname;
        }else if (type.equals("weixin")){
            platformType="2";
            uid =  wxuid;
            name = wxname;
        }

    }

    /**
     * One handler serves six ids, but et_code, et_pwd and et_invite_code have no case below, so
     * clicks on those fields pass through the switch without effect.
     */
    @OnClick({R.id.iv_go_back, R.id.et_code, R.id.bt_get, R.id.et_pwd, R.id.et_invite_code, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            /**
             * 退出当前页面
             */
            case R.id.iv_go_back:
                // The soft keyboard for the clicked view's window is requested and then hidden
                // before the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            /**
             * 绑定手机号
             */
            case R.id.bt_save:
                // Every input is trimmed, so a phone typed as " 138... " is sent without the
                // surrounding spaces.
                mPhone = mEtPhone.getText().toString().trim();
                final String inviteCode = mEtInviteCode.getText().toString().trim();
                final String phone = mEtPhone.getText().toString().trim();
                final String code = mEtCode.getText().toString().trim();
                final String pwd = mEtPwd.getText().toString().trim();
                // Checks run in a fixed order (phone empty, phone format, password empty, code
                // empty); the first failure shows its toast and returns, so no request is sent.
                // The invite code is not checked and may be sent as an empty string.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                    return;
                }
                if (!Validator.isMobile(phone)) {
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证码不能为空");
                    return;
                }

                // Verification request: "product" carries the typed SMS code here, while the
                // send-code request below uses the same key for the app name text.
                Map<String, String> validationSMSMap = new HashMap<>();
                validationSMSMap.put("methods", "common");
                validationSMSMap.put("mobile", mPhone);
                validationSMSMap.put("product", code);

                ValidationSMSApi validationSMSApi = RetrofitClient.builder(ValidationSMSApi.class);
                Observable<JsonObject> validationSMS = validationSMSApi.validationSMS(validationSMSMap);
                // The request runs on a new thread and results are delivered on the main thread,
                // so the toasts and startActivity calls inside the callbacks run on the UI thread.
                validationSMS.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {


                                // The status is compared through JsonElement.toString, so it
                                // matches these literals only in the form toString produces; any
                                // status other than the three handled below leaves the screen
                                // unchanged with no toast.
                                Log.i("MMM", jsonObject.get("status").toString());
                                // 900006 shows the code-mismatch toast, 900007 shows the
                                // code-expired toast, and only 900000 goes on to the registration
                                // request.
                                if ("900006".equals(jsonObject.get("status").toString())) {
                                    ToastUtils.showShortToast(BaningPhoneActivity.this.getApplicationContext(), "验证码不匹配");
                                } else if ("900007".equals(jsonObject.get("status").toString())) {
                                    ToastUtils.showShortToast(BaningPhoneActivity.this.getApplicationContext(), "验证码已经过期");
                                } else if ("900000".equals(jsonObject.get("status").toString())) {
                                    // Registration map: the phone, password and invite code come
                                    // from this tap's inputs, while accountIdentity, platformType
                                    // and accountName come from the fields that onCreate set.
                                    Map<String, String> baningMap = new HashMap<>();
                                    baningMap.put("registerPhone", phone);
                                    baningMap.put("password", pwd);
                                    baningMap.put("accountIdentity", uid);
                                    baningMap.put("platformType", platformType);
                                    baningMap.put("invitedCode", inviteCode);
                                    baningMap.put("accountName", name);
                                    Log.e("MMM", "onNext: param" +   JSON.toJSONString(baningMap.keySet()));

                                    SignInPhoneApi inPhoneApi = RetrofitClient.builder(SignInPhoneApi.class);

                                    // The registration call is started from inside the
                                    // verification callback, so it is sent only after the code is
                                    // accepted and never runs alongside the verification for the
                                    // same tap.
                                    Observable<BaningBean> registerByThird = inPhoneApi.registerByThird(baningMap);

                                    registerByThird.subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<BaningBean>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull BaningBean baningBean) {
                                                    Log.i("MMM", "status=" + baningBean.getStatus());
                                                    // Only status 10010 is treated as success; any other
                                                    // status shows the bind-failed toast and leaves the
                                                    // user on this screen.
                                                    if (10010 == baningBean.getStatus()) {
                                                        ToastUtils.showShortToast(getApplicationContext(), "绑定成功");

                                                        //获取用户信息
                                                        String Params = baningBean.getParams().toString();
                                                        // Every getter chain below dereferences the returned
                                                        // params, user and token objects, so the success
                                                        // branch relies on the response carrying all of
                                                        // them.
                                                        String headimg = baningBean.getParams().getTMemberUser().getHeadimg();
                                                        String nickname = baningBean.getParams().getTMemberUser().getNickname();
                                                        SharedPreferenceUtils.setStringData("nickname", nickname);
                                                        SharedPreferenceUtils.setStringData("headimg", headimg);
                                                        SharedPreferenceUtils.setStringData("userInfo", Params);
                                                        //获取时间戳
                                                        Long timestamp = baningBean.getTimestamp();
                                                        //获取AccessToken
                                                        String access_token = baningBean.getParams().getTokenInfo().getAccess_token();
                                                        // The token is stored as "token;timestamp", for
                                                        // example "abc;12345"; ChangePaymentPassWordActivity
                                                        // splits this value on ';' and keeps only the first
                                                        // part before sending it.
                                                        SharedPreferenceUtils.setStringData("access_token", access_token + ";" + timestamp);
                                                        //获取refresh_token
                                                        String refresh_token = baningBean.getParams().getTokenInfo().getRefresh_token();
                                                        SharedPreferenceUtils.setStringData("refresh_token", refresh_token);
                                                        //获取缴纳的默认押金额
                                                        Double defaultDeposit = baningBean.getParams().getDefaultDeposit();
                                                        // The Double is turned into text by concatenation,
                                                        // so 99.0 is stored as "99.0" and a null value as
                                                        // "null".
                                                        SharedPreferenceUtils.setStringData("defaultDeposit", defaultDeposit + "");
                                                        //获取押金支付状态
                                                        int depositStatus = baningBean.getParams().getTMemberExtension().getDepositStatus();
                                                        // depositStatus is read here but stored further down
                                                        // together with idCard_auth.
                                                        Log.d("tag",depositStatus+"");
                                                        //拿到用户密码
                                                        String password = baningBean.getParams().getTMemberUser().getPassword();
                                                        SharedPreferenceUtils.setStringData("password", password);
                                                        //拿到支付密码
                                                        String paypassword = baningBean.getParams().getTMemberUser().getPayPassword();
                                                        SharedPreferenceUtils.setStringData("paypassword", paypassword);
                                                        // phoneNum is the number the user typed, not a value
                                                        // taken from the response.
                                                        SharedPreferenceUtils.setStringData("phoneNum", phone);
                                                        // idCard_auth  是否身份证认证
                                                        int idCard_auth = baningBean.getParams().getTMemberExtension().getIdCard_auth();
                                                        //存储身份信息
                                                        SharedPreferenceUtils.setIntData("idCard_auth", idCard_auth);
                                                        // These two values are stored as ints, unlike the
                                                        // string values above.
                                                        SharedPreferenceUtils.setIntData("depositStatus", depositStatus);
                                                        //   memberId  用户id
                                                        int memberId = baningBean.getParams().getTMemberUser().getMemberId();
                                                        //   inviteCode  邀请码
                                                        String inviteCode = baningBean.getParams().getTMemberUser().getInviteCode();
                                                        // This inviteCode is the one in the response; it
                                                        // shadows the final inviteCode captured from the
                                                        // input field.
                                                        SharedPreferenceUtils.setIntData("memberId", memberId);
                                                        SharedPreferenceUtils.setStringData("inviteCode", inviteCode);

                                                        //  获取第三方登录的信息
                                                        List<BaningBean.ParamsBean.TMemberThirdListBean> tMemberThirdList = baningBean.getParams().getTMemberThirdList();
                                                        // Each linked-account entry with platform type 1
                                                        // writes one set of keys and type 2 writes another;
                                                        // a later entry of the same type overwrites an
                                                        // earlier one, and other types are skipped.
                                                        for (BaningBean.ParamsBean.TMemberThirdListBean lo : tMemberThirdList) {
                                                            // This int shadows the String platformType field for
                                                            // the rest of the loop body.
                                                            int platformType = lo.getPlatformType();
                                                            if (platformType == 1) {
                                                                //accountName
                                                                String accountName = lo.getAccountName();
                                                                //accountIdentity
                                                                String accountIdentity = lo.getAccountIdentity();
                                                                SharedPreferenceUtils.setStringData("QQaccountIdentity", accountIdentity);
                                                                SharedPreferenceUtils.setStringData("QQplatformType", "1");
                                                                SharedPreferenceUtils.setStringData("QQaccountName", accountName);
                                                            }
                                                            if (platformType == 2) {
                                                                //accountName
                                                                String accountName = lo.getAccountName();
                                                                //accountIdentity
                                                                String accountIdentity = lo.getAccountIdentity();
                                                                SharedPreferenceUtils.setStringData("WXaccountIdentity", accountIdentity);
                                                                SharedPreferenceUtils.setStringData("WXplatformType", "1");
                                                                SharedPreferenceUtils.setStringData("WXaccountName", accountName);
                                                            }
                                                        }
                                                        // MainActivity is started before this screen
                                                        // finishes, so back navigation from it does not
                                                        // return here.
                                                        startActivity(new Intent(BaningPhoneActivity.this, MainActivity.class));
                                                        BaningPhoneActivity.this.finish();
                                                    } else {
                                                        ToastUtils.showShortToast(getApplicationContext(), "绑定失败");
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    Log.i("MMM", "onError: " + e.getMessage());
                                                    // The failure message comes from ExceptionHandle, so
                                                    // the toast text depends on how it classifies the
                                                    // throwable.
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
                                // A failed verification call only shows a toast; the registration
                                // request is never made.
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            /**
             * 获取验证码
             */
            case R.id.bt_get:
                mPhone = mEtPhone.getText().toString().trim();
                // The format check runs before the emptiness check below, so an empty phone
                // reaches the second check only if Validator.isMobile accepts it.
                if (!Validator.isMobile(mPhone)) {
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast(this, "手机号不能为空");
                    return;
                }
                // The countdown is built with a 60000 ms total and a 1000 ms step (60 ticks) and
                // started before the request is sent, so it runs even when sending fails.
                CountDownTimerUtils timerUtils = new CountDownTimerUtils(mBtGet, 60000, 1000);
                timerUtils.start();
                Map<String, String> smsMap = new HashMap<>();
                smsMap.put("methods", "common");
                smsMap.put("mobile", mPhone);
                // For the send request "product" holds the app name text, not a code.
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
                                Log.i("tag", jsonObject.toString());
                                // Only status 900000 counts as sent; every other status, including
                                // ones that differ only in format, shows the send-failed toast.
                                if ("900000".equals(jsonObject.get("status").toString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "发送成功");
                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码发送失败");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.i("tag", String.valueOf(e.getMessage()));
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
