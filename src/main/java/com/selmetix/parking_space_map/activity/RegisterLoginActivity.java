/*
 * Lets a user start a session by phone number or through QQ or WeChat. The phone button validates
 * the number, asks IsRegisterAPi whether it is known, and opens LoginActivity, RegisterActivity or
 * PreLoginActivity according to the returned status. The QQ icon asks UMShareAPI for platform
 * info. mQQAuthListener then sends uid and name to IsThirdAccountExitsApi as platform "1" and
 * either opens BaningPhoneActivity to bind a phone, or saves tokens and profile through
 * SharedPreferenceUtils, sets the JPush alias and opens MainActivity. mWechatAuthListener does the
 * same as platform "2". The WeChat icon sends a SendAuth request through the IWXAPI registered in
 * onCreate.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.IsRegisterAPi;
import com.selmetix.parking_space_map.api.IsThirdAccountExitsApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.RegisterLoginBean;
import com.selmetix.parking_space_map.bean.ThirdAccountBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.selmetix.parking_space_map.utils.Validator;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate, and they stay null until that
 * call has run.
 */
public class RegisterLoginActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_third_party)
    LinearLayout mLlThirdParty;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.bt_login_register)
    Button mBtLoginRegister;
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    private SHARE_MEDIA[] list = new SHARE_MEDIA[]{SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,};
    /**
     * Created and registered in regToWechat during onCreate, so it is already set when the WeChat
     * icon is tapped.
     */
    private IWXAPI api;
    private String mStatus;
    /**
     * Holds the trimmed phone text, written only when the login/register button is pressed. Both
     * third-party success handlers read it later and save it as "phoneNum" only if it is
     * non-empty.
     */
    String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.register_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and wires the @OnClick method. The layout views must already
        // exist at this point, or nothing gets bound.
        ButterKnife.bind(this);
        // Registering here, at creation, means api is never null when the WeChat branch of onClick
        // calls sendReq.
        regToWechat();

    }

    /**
     * One handler serves all four views and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_login_register, R.id.iv_wechat, R.id.iv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is forced up for the back view and then hidden with the same window
                // token on the next step, before finish closes the screen.
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

                // 隐藏软键盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.bt_login_register:
                // Trimming first keeps stray spaces from failing the empty check or the
                // mobile-number check.
                mPhone = mEtPhone.getText().toString().trim();

                // An empty field stops here with a toast, so no request is sent and no dialog is
                // shown.
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                    return;
                }
                // Empty input has already returned above, so in practice only the
                // Validator.isMobile result decides this branch.
                if (!Validator.isMobile(mPhone) && !TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入正确手机号");
                    return;
                }
                //加载框
                final LoadingDialog loadingDialog = new LoadingDialog(this);
                // The dialog is shown before the request starts and is closed in either onError or
                // onComplete, so each way the stream can end dismisses it.
                loadingDialog.setLoadingText("加载中")
                        .setInterceptBack(false)
                        .show();

                IsRegisterAPi isRegisterAPi = RetrofitClient.builder(IsRegisterAPi.class);

                // The Observable is cold: no request goes out until subscribe is called below.
                Observable<RegisterLoginBean> register = isRegisterAPi.isRegister(mPhone);
                //3.发起请求
                register.subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                        .subscribe(new Observer<RegisterLoginBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull RegisterLoginBean registerLoginBean) {
                                // Routes on the server status: 10001 opens LoginActivity with the
                                // phone and the params string as "imagePath"; 10003 shows a toast;
                                // 10004 opens RegisterActivity; 10005 opens PreLoginActivity. Any
                                // other status does nothing here, and the dialog is still closed
                                // by onComplete.
                                if (10001 == registerLoginBean.getStatus()) {
                                    // For status 10001, the params field is passed on as an image
                                    // path for the next screen.
                                    String imagePath = registerLoginBean.getParams();

                                    Intent intent = new Intent(RegisterLoginActivity.this, LoginActivity.class);
                                    intent.putExtra("phone", mPhone);
                                    intent.putExtra("imagePath", imagePath);
                                    startActivity(intent);

                                } else if (10003 == registerLoginBean.getStatus()) {
                                    ToastUtils.showShortToast(getApplicationContext(), "账户被禁用");

                                } else if (10004 == registerLoginBean.getStatus()) {

                                    // Only the phone number is handed to the registration screen.
                                    startActivity(new Intent(RegisterLoginActivity.this, RegisterActivity.class)
                                            .putExtra("phone", mPhone));

                                } else if (10005 == registerLoginBean.getStatus()) {
                                    startActivity(new Intent(RegisterLoginActivity.this, PreLoginActivity.class)
                                            .putExtra("phone", mPhone));

                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // In RxJava, onComplete does not follow onError, so this call is
                                // the only thing that closes the dialog when the request fails.
                                loadingDialog.close();
                                // ExceptionHandle turns the throwable into a user-facing message
                                // for the toast.
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                Log.d("tag", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {
                                //请求结束一些操作
                                loadingDialog.close();

                            }
                        });
                break;
            case R.id.iv_wechat:
                // If the WeChat client is missing, only a toast is shown and no auth request is
                // sent.
                if (!Utils.isWeixinAvilible(this)) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有安装微信");
                } else {
                    // A fresh UUID is used as the OAuth state value. WeChat returns state
                    // unchanged in its auth response, but this method does not keep the value.
                    String uuid = UUID.randomUUID().toString();
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks WeChat for access to the user's profile, not
                    // just a silent login.
                    req.scope = "snsapi_userinfo";
                    req.state = uuid;
                    api.sendReq(req);
                    Log.e("MMM", "onClick: 调起微信");
                    // Records "login" under the "wechatband" key once the request has been handed
                    // to WeChat.
                    SharedPreferenceUtils.setStringData("wechatband", "login");


                }

                break;
            case R.id.iv_qq:
                if (!Utils.isQQClientAvailable(this)) {
                    ToastUtils.showShortToast(getApplicationContext(), "没有安装QQ");
                } else {
                    // Starts QQ authorization. On success the user's profile map arrives in
                    // mQQAuthListener.onComplete, where the server lookup is done.
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mQQAuthListener);
                }

                break;
        }

    }

    /**
     * Set to true by the WeChat server lookup's onComplete. Nothing in this class resets it, and
     * an error from that lookup leaves it false.
     */
    boolean onComplete = false;
    /**
     * Handles a WeChat authorization result from UMShareAPI: it saves uid and name as
     * WXuid/WXname, then asks the server whether that account is bound, sending platform type "2".
     */
    UMAuthListener mWechatAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("MMM", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ToastUtils.showShortToast(getApplicationContext(), "授权成功");
            // The uid and name come from the "uid" and "name" keys of the SDK's map. A missing key
            // yields null, which is stored and sent unchanged.
            final String uid = map.get("uid");
            Log.e("MMM", "onComplete: " + uid);
            final String name = map.get("name");

            // Logs every key in the returned map, which helps when checking which fields the SDK
            // supplies.
            for (String key : map.keySet()) {
                Log.d("nnn", "onComplete: " + key);

            }
            ToastUtils.showShortToast(getApplicationContext(), "微信" + uid);
            SharedPreferenceUtils.setStringData("WXuid", uid);
            SharedPreferenceUtils.setStringData("WXname", name);

            //请求网络 判断是否是已绑定手机号的用户
            IsThirdAccountExitsApi thirdAccountExits = RetrofitClient.builder(IsThirdAccountExitsApi.class)

                    ;
            //根据当前请求的（apiService）的类型拿到对应的Observable（观察者）

            Observable<ThirdAccountBean> thirdAccountExits1 = thirdAccountExits.isThirdAccountExits("2", uid, name);
            //3.发起请求
            thirdAccountExits1
                    .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                    .subscribe(
                            new Observer<ThirdAccountBean>() {
                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull ThirdAccountBean thirdAccountBean) {
                                    // Status 10011 sends the user to bind a phone number; 10010
                                    // means the account is bound and signs the user in; any other
                                    // status shows a toast.
                                    if (10011 == thirdAccountBean.getStatus()) {
                                        thirdAccountBean.getTimestamp();
                                        //跳转绑定手机号
                                        Intent intent = new Intent(RegisterLoginActivity.this, BaningPhoneActivity.class);
                                        // The bind screen gets "type" "weixin" and the keys
                                        // "wxuid"/"wxname". The QQ path uses "qq", "qquid" and
                                        // "qqname" instead.
                                        intent.putExtra("type", "weixin");
                                        intent.putExtra("wxuid", uid);
                                        intent.putExtra("wxname", name);
                                        startActivity(intent);
                                    } else if (10010 == thirdAccountBean.getStatus()) {
                                        // The server timestamp is kept next to the token. With
                                        // token "abc" and timestamp 12345, the stored value is
                                        // "abc;12345", so anything reading "access_token" has to
                                        // split on ';'.
                                        long timestamp = thirdAccountBean.getTimestamp();
                                        // The whole params object is saved in string form via its
                                        // toString as "userInfo".
                                        String Params = thirdAccountBean.getParams().toString();
                                        String access_token = thirdAccountBean.getParams().getTokenInfo().getAccess_token();
                                        String refresh_token = thirdAccountBean.getParams().getTokenInfo().getRefresh_token();
                                        // Tokens are written before the profile fields, all
                                        // through SharedPreferenceUtils.
                                        SharedPreferenceUtils.setStringData("access_token", access_token + ";" + timestamp);
                                        SharedPreferenceUtils.setStringData("refresh_token", refresh_token);
                                        SharedPreferenceUtils.setStringData("userInfo", Params);
                                        String headimg = thirdAccountBean.getParams().getTMemberUser().getHeadimg();
                                        String nickname = thirdAccountBean.getParams().getTMemberUser().getNickname();
                                        SharedPreferenceUtils.setStringData("nickname", nickname);
                                        SharedPreferenceUtils.setStringData("headimg", headimg);
                                        SharedPreferenceUtils.setStringData("userInfo", Params);
                                        // Saved under "payPassword" here and again under
                                        // "paypassword" below. The keys differ by case, so both
                                        // entries exist.
                                        String payPassword = thirdAccountBean.getParams().getTMemberUser().getPayPassword();
                                        SharedPreferenceUtils.setStringData("payPassword", payPassword);
                                        // Concatenation turns the Double into text: 99.0 becomes
                                        // "99.0", and a null deposit becomes "null".
                                        Double defaultDeposit = thirdAccountBean.getParams().getDefaultDeposit();
                                        SharedPreferenceUtils.setStringData("defaultDeposit", defaultDeposit + "");


                                        int depositStatus = thirdAccountBean.getParams().getTMemberExtension().getDepositStatus();
                                        Log.d("tag", depositStatus + "");

                                        String  paypassword=thirdAccountBean.getParams().getTMemberUser().getPayPassword();
                                        SharedPreferenceUtils.setStringData("paypassword",paypassword);
                                        // "phoneNum" is written only if the phone button was used
                                        // earlier in this screen; otherwise this handler does not
                                        // touch it.
                                        if (!TextUtils.isEmpty(mPhone)){
                                            SharedPreferenceUtils.setStringData("phoneNum",mPhone);
                                        }

                                        int idCard_auth = thirdAccountBean.getParams().getTMemberExtension().getIdCard_auth();
                                        // Identity-auth and deposit status are stored as ints, not
                                        // strings, so readers must use the int getter.
                                        SharedPreferenceUtils.setIntData("idCard_auth", idCard_auth);
                                        SharedPreferenceUtils.setIntData("depositStatus", depositStatus);
                                        int memberId = thirdAccountBean.getParams().getTMemberUser().getMemberId();
                                        String inviteCode = thirdAccountBean.getParams().getTMemberUser().getInviteCode();
                                        SharedPreferenceUtils.setIntData("memberId", memberId);
                                        String realname = thirdAccountBean.getParams().getTMemberUser().getRealname();
                                        SharedPreferenceUtils.setStringData("realname", realname);
                                        List<ThirdAccountBean.TMemberThirdListBean> tMemberThirdList = thirdAccountBean.getParams().getTMemberThirdList();

                                        // Entries with platformType 1 fill the QQ keys and 2 the
                                        // WX keys, and each sets its own platformType key to "1".
                                        // Other types are skipped. If two entries share a type,
                                        // the later one overwrites the earlier, and an empty list
                                        // writes nothing.
                                        for (ThirdAccountBean.TMemberThirdListBean th : tMemberThirdList) {
                                            int platformType = th.getPlatformType();

                                            if (platformType == 1) {
                                                String accountName = th.getAccountName();
                                                String accountIdentity = th.getAccountIdentity();
                                                SharedPreferenceUtils.setStringData("QQaccountIdentity", accountIdentity);
                                                SharedPreferenceUtils.setStringData("QQplatformType", "1");
                                                SharedPreferenceUtils.setStringData("QQaccountName", accountName);
                                            }
                                            if (platformType == 2) {
                                                String accountName = th.getAccountName();
                                                String accountIdentity = th.getAccountIdentity();
                                                SharedPreferenceUtils.setStringData("WXaccountIdentity", accountIdentity);
                                                SharedPreferenceUtils.setStringData("WXplatformType", "1");
                                                SharedPreferenceUtils.setStringData("WXaccountName", accountName);
                                            }
                                        }
                                        SharedPreferenceUtils.setStringData("inviteCode", inviteCode);


                                        // Reads the JPush registration id only to log it.
                                        String registrationID = JPushInterface.getRegistrationID(RegisterLoginActivity.this);
                                        Log.d("tag", registrationID);
                                        // The push alias is the member id as text, for example 42
                                        // becomes "42". The callback ignores the result, so a
                                        // failed alias set is not seen here.
                                        JPushInterface.setAlias(RegisterLoginActivity.this, "" + memberId, new TagAliasCallback() {


                                            @Override
                                            public void gotResult(int i, String s, Set<String> set) {


                                            }
                                        });
                                        // MainActivity is started without finishing this screen,
                                        // so it stays on the back stack.
                                        startActivity(new Intent(RegisterLoginActivity.this, MainActivity.class));
                                    } else {
                                        ToastUtils.showShortToast(getApplicationContext(), "登录失败,请换其他方式登录");
                                    }
                                }

                                // A failed server lookup ends here with no toast and no screen
                                // change.
                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                    // This assigns the activity's onComplete field, not this
                                    // method. The names are the same, but the field is the boolean
                                    // declared above.
                                    onComplete = true;
                                    //请求结束一些操作

                                }
                            });


        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // An authorization failure is only logged, with the SDK's error code and message.
            Log.e("MMM", "onError: " + i + "|||" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Cancelling authorization is only logged, and the screen stays as it is.
            Log.e("MMM", "onCancel: " + i);
        }
    };
    /**
     * Handles the QQ authorization started from onClick. It follows the WeChat listener's steps,
     * but stores QQuid/QQname, sends platform type "1", shows no success toasts, and additionally
     * saves the member's "password" field.
     */
    UMAuthListener mQQAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A missing "uid" or "name" key yields null, which is stored and sent to the server
            // unchanged.
            final String uid = map.get("uid");
            final String name = map.get("name");
            SharedPreferenceUtils.setStringData("QQuid", uid);
            SharedPreferenceUtils.setStringData("QQname", name);
            IsThirdAccountExitsApi thirdAccountExits = RetrofitClient.builder(IsThirdAccountExitsApi.class)

                    ;
            //根据当前请求的（apiService）的类型拿到对应的Observable（观察者）

            Observable<ThirdAccountBean> thirdAccountExits1 = thirdAccountExits.isThirdAccountExits("1", uid, name);
            //3.发起请求
            thirdAccountExits1
                    .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                    .subscribe(
                            new Observer<ThirdAccountBean>() {
                                @Override
                                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                }

                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull ThirdAccountBean thirdAccountBean) {
                                    // Same routing as the WeChat path: 10011 leads to phone
                                    // binding, 10010 signs in, and anything else shows a failure
                                    // toast.
                                    if (10011 == thirdAccountBean.getStatus()) {
                                        //跳转绑定手机号
                                        Intent intent = new Intent(RegisterLoginActivity.this, BaningPhoneActivity.class);
                                        // Extras use "qq", "qquid" and "qqname", which differ from
                                        // the WeChat path's keys.
                                        intent.putExtra("type", "qq");
                                        intent.putExtra("qquid", uid);
                                        intent.putExtra("qqname", name);
                                        startActivity(intent);
                                    } else if (10010 == thirdAccountBean.getStatus()) {
                                        // As in the WeChat path, the stored token takes the form
                                        // "token;timestamp", for example "abc;12345".
                                        long timestamp = thirdAccountBean.getTimestamp();
                                        String Params = thirdAccountBean.getParams().toString();
                                        String access_token = thirdAccountBean.getParams().getTokenInfo().getAccess_token();
                                        String refresh_token = thirdAccountBean.getParams().getTokenInfo().getRefresh_token();
                                        SharedPreferenceUtils.setStringData("access_token", access_token + ";" + timestamp);
                                        SharedPreferenceUtils.setStringData("refresh_token", refresh_token);
                                        SharedPreferenceUtils.setStringData("userInfo", Params);

                                        String headimg = thirdAccountBean.getParams().getTMemberUser().getHeadimg();
                                        String nickname = thirdAccountBean.getParams().getTMemberUser().getNickname();
                                        SharedPreferenceUtils.setStringData("nickname", nickname);
                                        SharedPreferenceUtils.setStringData("headimg", headimg);
                                        SharedPreferenceUtils.setStringData("userInfo", Params);
                                        // Only this QQ path stores the member's "password" field.
                                        // The WeChat path does not write this key.
                                        String password = thirdAccountBean.getParams().getTMemberUser().getPassword();
                                        SharedPreferenceUtils.setStringData("password", password);
                                        Double defaultDeposit = thirdAccountBean.getParams().getDefaultDeposit();
                                        // A null deposit is stored as the text "null", and 99.0 as
                                        // "99.0".
                                        SharedPreferenceUtils.setStringData("defaultDeposit", defaultDeposit + "");


                                        int depositStatus = thirdAccountBean.getParams().getTMemberExtension().getDepositStatus();
                                        Log.d("tag", depositStatus + "");
                                        String payPassword = thirdAccountBean.getParams().getTMemberUser().getPayPassword();
                                        SharedPreferenceUtils.setStringData("payPassword", payPassword);
                                        String realname = thirdAccountBean.getParams().getTMemberUser().getRealname();
                                        SharedPreferenceUtils.setStringData("realname", realname);

                                        String  paypassword=thirdAccountBean.getParams().getTMemberUser().getPayPassword();
                                        SharedPreferenceUtils.setStringData("paypassword",paypassword);

                                        // Saved only when the phone button was pressed earlier in
                                        // this activity instance.
                                        if (!TextUtils.isEmpty(mPhone)){
                                            SharedPreferenceUtils.setStringData("phoneNum",mPhone);
                                        }




                                        int idCard_auth = thirdAccountBean.getParams().getTMemberExtension().getIdCard_auth();
                                        SharedPreferenceUtils.setIntData("idCard_auth", idCard_auth);

                                        SharedPreferenceUtils.setIntData("depositStatus", depositStatus);
                                        int memberId = thirdAccountBean.getParams().getTMemberUser().getMemberId();
                                        String inviteCode = thirdAccountBean.getParams().getTMemberUser().getInviteCode();
                                        SharedPreferenceUtils.setIntData("memberId", memberId);
                                        List<ThirdAccountBean.TMemberThirdListBean> tMemberThirdList = thirdAccountBean.getParams().getTMemberThirdList();

                                        // Same per-platform storage as the WeChat path: type 1
                                        // fills the QQ keys, type 2 fills the WX keys, and later
                                        // entries overwrite earlier ones.
                                        for (ThirdAccountBean.TMemberThirdListBean th : tMemberThirdList) {
                                            int platformType = th.getPlatformType();
                                            if (platformType == 1) {
                                                String accountName = th.getAccountName();
                                                String accountIdentity = th.getAccountIdentity();
                                                SharedPreferenceUtils.setStringData("QQaccountIdentity", accountIdentity);
                                                SharedPreferenceUtils.setStringData("QQplatformType", "1");
                                                SharedPreferenceUtils.setStringData("QQaccountName", accountName);
                                            }
                                            if (platformType == 2) {
                                                String accountName = th.getAccountName();
                                                String accountIdentity = th.getAccountIdentity();
                                                SharedPreferenceUtils.setStringData("WXaccountIdentity", accountIdentity);
                                                SharedPreferenceUtils.setStringData("WXplatformType", "1");
                                                SharedPreferenceUtils.setStringData("WXaccountName", accountName);
                                            }
                                        }
                                        SharedPreferenceUtils.setStringData("inviteCode", inviteCode);


                                        String registrationID = JPushInterface.getRegistrationID(RegisterLoginActivity.this);
                                        Log.d("tag", registrationID);
                                        // Binds the JPush alias to the member id as a string and
                                        // ignores the callback's result code.
                                        JPushInterface.setAlias(RegisterLoginActivity.this, "" + memberId, new TagAliasCallback() {


                                            @Override
                                            public void gotResult(int i, String s, Set<String> set) {


                                            }
                                        });
                                        // Opens the main screen and leaves this activity open
                                        // beneath it.
                                        startActivity(new Intent(RegisterLoginActivity.this, MainActivity.class));
                                    } else {
                                        ToastUtils.showShortToast(getApplicationContext(), "登录失败,请换其他方式登录");
                                    }
                                }

                                // A failed lookup ends silently here.
                                @Override
                                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                }

                                @Override
                                public void onComplete() {

                                }
                            });


        }

        // QQ authorization errors are not reported to the user.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        // Cancelling QQ authorization leaves the screen unchanged.
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };


    /**
     * createWXAPI's third argument turns on the SDK's signature check, and registerApp registers
     * the app id with the WeChat client so that sendReq can reach it.
     */
    private void regToWechat() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * Forwards every activity result to UMShareAPI. The QQ authorization started in onClick
     * returns through here, and without this call mQQAuthListener would not be notified.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this activity once the activity is destroyed.
        UMShareAPI.get(this).release();


    }
}
