/*
 * Handles sign-in: it shows the phone number passed in, loads that account's avatar when a number
 * is given, validates the typed phone and password, and sends both to the login API. On a
 * successful status it copies the user record, tokens, linked third-party accounts, deposit and
 * verification state into shared preferences, sets the JPush alias to the member id and opens
 * MainActivity. Both network calls run on a new thread and deliver results on the main thread. A
 * MyReceiver for JPush broadcasts is registered in onResume and unregistered in onPause, so the
 * two must stay paired.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.IsRegisterAPi;
import com.selmetix.parking_space_map.api.LoginApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.LoginBean;
import com.selmetix.parking_space_map.bean.RegisterLoginBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.receiver.MyReceiver;
import com.selmetix.parking_space_map.utils.MD5;
import com.selmetix.parking_space_map.utils.PhoneNumUtil;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    /**
     * mPassword and mRegisterPhone hold the trimmed inputs from the last tap; the login callback
     * reads them later, after the network reply arrives.
     */
    String mPassword;
    String mRegisterPhone;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.tv_forgot_password)
    TextView mTvForgotPassword;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    private String mImagePath;
    /**
     * Replaced with a new receiver on every resume; onPause unregisters whichever instance the
     * latest resume registered.
     */
    private MyReceiver mReceive;

    @Override
    protected int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any field below is touched, or mEtPhone would still be null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String off = intent.getStringExtra("off");
        // The phone field starts locked to the number passed in; only an off extra equal to "1"
        // unlocks it and hides the back arrow. The null check keeps a missing extra from throwing.
        mEtPhone.setText(phone);
        mEtPhone.setEnabled(false);
        if (off != null) {
            if (off.equals("1")) {
                mIvGoBack.setVisibility(View.INVISIBLE);
                mEtPhone.setEnabled(true);
            }
        }
        //查询是否注册
        if (!TextUtils.isEmpty(phone)) {
            // Skipped when no phone was passed, so the avatar keeps its layout default. The
            // result's params string is treated as an image location and drawn as a circle by
            // Glide; an empty value leaves the avatar unchanged and errors are only logged.
            IsRegisterAPi isRegisterAPi = RetrofitClient.builder(IsRegisterAPi.class);
            Observable<RegisterLoginBean> register = isRegisterAPi.isRegister(phone);
            // This request is composed with bindToLifecycle(), which the login request below is
            // not.
            register.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<RegisterLoginBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull RegisterLoginBean registerLoginBean) {
                            String imagePath = registerLoginBean.getParams();
                            if (!TextUtils.isEmpty(imagePath)) {
                                Glide.with(LoginActivity.this).load(imagePath).bitmapTransform(new CropCircleTransformation(LoginActivity.this)).into(mIvHeadPortrait);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.d("tag", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        //极光推送.......
        JPushInterface.init(this);
        // Push is initialised each time this screen is created, and restarted if it had been
        // stopped.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }

    }


    /**
     * One handler serves several ids; et_pwd is listed but has no case, so tapping the password
     * field does nothing here.
     */
    @OnClick({R.id.tv_register, R.id.iv_go_back, R.id.et_pwd, R.id.tv_forgot_password, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                // Hides the keyboard for the tapped view's window before finishing, so it does not
                // stay open over the previous screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
            case R.id.tv_forgot_password:
                // Passes the currently typed phone, possibly empty, and mImagePath to the reset
                // screen without any validation.
                mRegisterPhone = mEtPhone.getText().toString().trim();
                Intent intent = new Intent(this, ForgetPassWordActivity.class);
                intent.putExtra("phone", mRegisterPhone);
                intent.putExtra("imagePath", mImagePath);
                startActivity(intent);
                break;
            case R.id.bt_login:
                mRegisterPhone = mEtPhone.getText().toString().trim();
                mPassword = mEtPwd.getText().toString().trim();
                // Checks run in order: empty phone, phone format, empty password, password format.
                // The first failure shows a toast and returns before any dialog or request; the
                // last toast tells the user the password must be 8 to 16 characters mixing digits
                // and letters.
                if (TextUtils.isEmpty(mRegisterPhone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                    return;
                }
                if (!Validator.isMobile(mRegisterPhone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码不能为空");
                    return;
                }
                if (!PhoneNumUtil.isPwdType(mPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "密码格式不正确，格式为数字加字母8-16位组合");
                    return;
                }
                // The dialog is closed only in onError or onComplete, so it stays up for the whole
                // request whatever status comes back.
                final LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.setInterceptBack(false);
                loadingDialog.setLoadingText("登录中").show();
                // The request body has exactly two keys, password and registerPhone, holding the
                // trimmed input as typed.
                Map<String, String> loginMap = new HashMap<>();
                loginMap.put("password", mPassword);
                loginMap.put("registerPhone", mRegisterPhone);
                LoginApi loginApi = RetrofitClient.builder(LoginApi.class);
                Observable<LoginBean> login = loginApi.login(loginMap);
                login.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<LoginBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull LoginBean loginBean) {
                                Log.e("MMM", "onNext: status" + loginBean.getStatus());
                                // Status 10010 is the branch that stores the session and opens
                                // MainActivity; 10002 shows a wrong username-or-password toast;
                                // any other status shows nothing and only the dialog closes.
                                if (loginBean.getStatus() == 10010) {
                                    String Params = loginBean.getParams().toString();
                                    String headimg = loginBean.getParams().getTMemberUser().getHeadimg();
                                    String nickname = loginBean.getParams().getTMemberUser().getNickname();
                                    String phoneNum = loginBean.getParams().getTMemberUser().getPhone();
                                    String password = loginBean.getParams().getTMemberUser().getPassword();

                                    // The stored password is MD5.GetPasswordMD5 of what the user
                                    // typed, not a value from the response.
                                    SharedPreferenceUtils.setStringData("password", MD5.GetPasswordMD5(mPassword));
                                    SharedPreferenceUtils.setStringData("nickname", nickname);
                                    SharedPreferenceUtils.setStringData("headimg", headimg);
                                    // userInfo keeps the whole params object as its toString text.
                                    SharedPreferenceUtils.setStringData("userInfo", Params);
                                    Long timestamp = loginBean.getTimestamp();

                                    String realname = loginBean.getParams().getTMemberUser().getRealname();

                                    Log.e("MMM", "onNext: " + realname);
                                    SharedPreferenceUtils.setStringData("realname", realname);
                                    String access_token = loginBean.getParams().getTokenInfo().getAccess_token();
                                    String payPassword = loginBean.getParams().getTMemberUser().getPayPassword();
                                    SharedPreferenceUtils.setStringData("payPassword", payPassword);
                                    // The token is stored with the server timestamp after a
                                    // semicolon, e.g. token abc and timestamp 1500 give abc;1500;
                                    // a null timestamp gives abc;null.
                                    SharedPreferenceUtils.setStringData("access_token", access_token + ";" + timestamp);
                                    String refresh_token = loginBean.getParams().getTokenInfo().getRefresh_token();
                                    SharedPreferenceUtils.setStringData("refresh_token", refresh_token);
                                    List<LoginBean.ParamsBean.TMemberThirdListBean> tMemberThirdList = loginBean.getParams().getTMemberThirdList();
                                    // A linked account with platformType 1 is written to
                                    // QQ-prefixed keys and one with 2 to WX-prefixed keys; both
                                    // store the platform type as "1", other types are skipped, and
                                    // when two accounts share a type the later one overwrites the
                                    // earlier.
                                    for (LoginBean.ParamsBean.TMemberThirdListBean thirdAccount : tMemberThirdList) {
                                        int platformType = thirdAccount.getPlatformType();
                                        if (platformType == 1) {
                                            String accountName = thirdAccount.getAccountName();
                                            String accountIdentity = thirdAccount.getAccountIdentity();
                                            SharedPreferenceUtils.setStringData("QQaccountIdentity", accountIdentity);
                                            SharedPreferenceUtils.setStringData("QQplatformType", "1");
                                            SharedPreferenceUtils.setStringData("QQaccountName", accountName);
                                        }
                                        if (platformType == 2) {
                                            String accountName = thirdAccount.getAccountName();
                                            String accountIdentity = thirdAccount.getAccountIdentity();
                                            SharedPreferenceUtils.setStringData("WXaccountIdentity", accountIdentity);
                                            SharedPreferenceUtils.setStringData("WXplatformType", "1");
                                            SharedPreferenceUtils.setStringData("WXaccountName", accountName);
                                        }
                                    }
                                    Double defaultDeposit = loginBean.getParams().getDefaultDeposit();
                                    // Concatenation turns the Double into text, e.g. 20.0 becomes
                                    // "20.0", and a null deposit becomes "null".
                                    SharedPreferenceUtils.setStringData("defaultDeposit", defaultDeposit + "");
                                    int depositStatus = loginBean.getParams().getTMemberExtension().getDepositStatus();
                                    Log.d("tag", depositStatus + "");
                                    String paypassword = loginBean.getParams().getTMemberUser().getPayPassword();
                                    SharedPreferenceUtils.setStringData("paypassword", paypassword);
                                    // phoneNum is the number the user typed, not the phone from
                                    // the response.
                                    SharedPreferenceUtils.setStringData("phoneNum", mRegisterPhone);
                                    int idCard_auth = loginBean.getParams().getTMemberExtension().getIdCard_auth();
                                    // idCard_auth, depositStatus and memberId go into int
                                    // preferences; everything else above is stored as strings.
                                    SharedPreferenceUtils.setIntData("idCard_auth", idCard_auth);
                                    SharedPreferenceUtils.setIntData("depositStatus", depositStatus);
                                    int memberId = loginBean.getParams().getTMemberUser().getMemberId();
                                    String inviteCode = loginBean.getParams().getTMemberUser().getInviteCode();
                                    SharedPreferenceUtils.setIntData("memberId", memberId);
                                    SharedPreferenceUtils.setStringData("inviteCode", inviteCode);
                                    //极光推送...
                                    String registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                                    Log.d("tag", registrationID);
                                    // The JPush alias is the member id as text, e.g. 42 becomes
                                    // "42", so pushes can be addressed to this member; the result
                                    // callback does nothing.
                                    JPushInterface.setAlias(LoginActivity.this, memberId + "", new TagAliasCallback() {
                                        @Override
                                        public void gotResult(int i, String s, Set set) {

                                        }
                                    });

                                    // MainActivity is started without finishing this screen, so
                                    // login stays on the back stack beneath it.
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else if (10002 == loginBean.getStatus()) {
                                    ToastUtils.showShortToast(getApplicationContext(), "用户名或密码错误");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Errors close the dialog and show the message that
                                // ExceptionHandle.handleException derives from the throwable.
                                loadingDialog.close();
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                Log.e("MMM", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {
                                loadingDialog.close();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onResume() {

        // The receiver is registered before super.onResume, and the filter admits only JPush's
        // message-received and notification-received actions.
        IntentFilter fl = new IntentFilter();
        fl.addAction(JPushInterface.ACTION_MESSAGE_RECEIVED);
        fl.addAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        mReceive=new MyReceiver();
        registerReceiver(mReceive,fl);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the instance created by the matching onResume, so each registration has
        // exactly one removal.
        unregisterReceiver(mReceive);
    }
}
