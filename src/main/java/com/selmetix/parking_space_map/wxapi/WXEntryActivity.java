/*
 * Completes a WeChat sign-in or account link that was started elsewhere in the app. The
 * authorization response arrives through handleIntent. Its code is traded for an access token, and
 * the token for the user's profile. Each request runs on an IO thread and its result is handled on
 * the main thread. A stored "wechatband" preference then picks the branch: "login" asks the app
 * server whether the WeChat account is known, then either saves the session and opens the main
 * screen or asks for a phone binding. "set" links WeChat to the account already signed in. One
 * loadingDialog, opened by getAccessToken, is shared by the later steps and closed when a step
 * ends the flow.
 */
package com.selmetix.parking_space_map.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.selmetix.parking_space_map.activity.BaningPhoneActivity;
import com.selmetix.parking_space_map.activity.MainActivity;
import com.selmetix.parking_space_map.api.IsThirdAccountExitsApi;
import com.selmetix.parking_space_map.api.LoginApi;
import com.selmetix.parking_space_map.bean.ThirdAccountBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the Umeng WeChat callback activity and the IWXAPI event handler. The api created in
 * onCreate and onNewIntent routes incoming intents to onReq and onResp, which only log here.
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    /**
     * Matched against SendAuth.Resp.getType() in handleIntent; only this type starts the token
     * exchange.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享的返回

    /**
     * 微信登录的app_id
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;
    /**
     * Created in getAccessToken and null until then, which is why most callbacks check it before
     * closing it.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Dispatches the WeChat payload of the launching intent to this handler's onReq or onResp.
        api.handleIntent(getIntent(), this);
        Log.e("MMM", "onCreate:******* ");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest WeChat callback when the activity is
        // reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 处理微信授权的返回
     *
     * @param intent
     */
    @Override
    protected void handleIntent(Intent intent) {
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            //拿到了微信返回的code,立马再去请求access_token
            String code = resp.code;
            Log.e("MMM", "onResp:登录成功 ");
            Log.e("MMM", "handleIntent: agreement" + resp.getType());
            switch (resp.getType()) {
                case RETURN_MSG_TYPE_LOGIN:
                    //拿着这个code请求access_token
                    getAccessToken(code);
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("MMM", req.getType() + "****wechat");
        Log.e("MMM", "baseresp.getType = *********" + "错误码");
        switch (req.getType()) {   //这里的req是微信返回数据
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("MMM", "baseresp.getType = " + "错误码" + resp.errCode + resp.errStr);
    }

    /**
     * 第一步拿到code去请求access_token
     *
     * @param code
     */
    private void getAccessToken(String code) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(true);
        loadingDialog.setLoadingText("加载中......");
        loadingDialog.show();
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + Utils.urlEnodeUTF8(APP_ID) + "&secret=" + Utils.urlEnodeUTF8("YOUR_WECHAT_APP_SECRET")
                + "&code=" + Utils.urlEnodeUTF8(code) + "&grant_type=authorization_code";
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // dialog, toast and finish calls inside them happen on the UI thread.
        RetrofitClient.builder(LoginApi.class)
                .fetch(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Log.e("MMM", "onNext:***** ");

                            // The whole JSON reply becomes a raw HashMap, and getUserInfo reads
                            // its openid and access_token entries again.
                            final HashMap map = JSON.parseObject(string, HashMap.class);
                            final Object accessToken = map.get("access_token");
                            // The check runs 100 ms later on the decor view's handler. A missing
                            // or empty access_token closes the dialog, shows a retry toast and
                            // ends the activity.
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (accessToken != null && !TextUtils.isEmpty(accessToken.toString())) {
                                        //拿到了access_token，再去请求用户信息
                                        getUserInfo(map);
                                    } else {
                                        loadingDialog.close();
                                        ToastUtils.showShortToast(getApplicationContext(), "操作失败,请重新尝试");
                                        finish();
                                    }
                                }
                            }, 100);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                        ToastUtils.showShortToast(getApplicationContext(), "操作失败,请重新尝试");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 用openid和access_token获取用户信息
     */
    private void getUserInfo(HashMap map) {
        final String openid = map.get("openid").toString();
        String access_token = map.get("access_token").toString();
        String httpurl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        RetrofitClient.builder(LoginApi.class)
                .fetch(httpurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            Log.e("MMM", "onNext: 个人信息" + JSON.toJSONString(string));
                            HashMap hashMap = JSON.parseObject(string, HashMap.class);
                            // "login" checks the account for sign-in and "set" binds WeChat to the
                            // current account. Any other value, including the empty default,
                            // leaves the profile unused.
                            String wechatband = SharedPreferenceUtils.getStringData("wechatband", "");
                            if (TextUtils.equals("login", wechatband)) {
                                judgeIsBandPhone(hashMap);
                            } else if (TextUtils.equals("set", wechatband)) {
                                bindWechat(hashMap);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.close();
                        }
                        ToastUtils.showShortToast(getApplicationContext(), "操作失败,请重新尝试");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //微信绑定
    private void bindWechat(HashMap hashMap) {
        final String openid = hashMap.get("openid").toString();
        final String nickname = hashMap.get("nickname").toString();
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(openid)) {
            String token = SharedPreferenceUtils.getStringData("access_token", "");
            // goToHome writes this preference as token;timestamp, so the part before the first
            // semicolon is the bearer token: "abc;123" gives "abc". An empty preference yields an
            // empty token.
            final String access_token = token.split(";")[0];
            Map<String, String> map = new HashMap<>();
            map.put("accountIdentity", openid);
            // "2" is the WeChat platform code, the same value judgeIsBandPhone sends and goToHome
            // matches with platformType == 2.
            map.put("platformType", "2");
            map.put("accountName", nickname);
            // MD5Util.MD5 is handed the map while it still holds only the three fields above, and
            // the sign entry is added afterwards. Moving this line would change what is passed in.
            map.put("sign", MD5Util.MD5(map, access_token));
            Log.e("MMM", "bandWechat:parm " + openid + "|||" + nickname);
            RetrofitClient.builder(IsThirdAccountExitsApi.class)
                    .bindWechat("Bearer " + access_token, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ThirdAccountBean>() {
                        @Override
                        public void accept(@NonNull ThirdAccountBean thirdAccountBean) throws Exception {
                            Log.e("MMM", "accept: " + thirdAccountBean.getStatus());
                            // Status 10010 means success here, as it does in judgeIsBandPhone. The
                            // WeChat identity is cached under the same WX keys goToHome writes,
                            // and a "wechatBandSuccess" string event is posted for any EventBus
                            // subscriber.
                            if (thirdAccountBean.getStatus() == 10010) {
                                if (loadingDialog != null) {
                                    loadingDialog.close();
                                }
                                SharedPreferenceUtils.setStringData("WXaccountIdentity", openid);
                                SharedPreferenceUtils.setStringData("WXplatformType", "1");
                                SharedPreferenceUtils.setStringData("WXaccountName", nickname);
                                EventBus.getDefault().post("wechatBandSuccess");
                                ToastUtils.showShortToast(getApplicationContext(), "绑定成功");
                                finish();
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.close();
                                }
                                ToastUtils.showShortToast(getApplicationContext(), "绑定失败");
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            if (loadingDialog != null) {
                                loadingDialog.close();
                            }
                            Log.e("MMM", "accept:*** " + throwable.getMessage());
                            ToastUtils.showShortToast(getApplicationContext(), "绑定失败");
                            finish();
                        }
                    });
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "绑定失败");
            if (loadingDialog != null) {
                loadingDialog.close();
            }
            finish();
        }
    }

    /**
     * Asks the app server whether this WeChat openid belongs to an account. 10011 opens
     * BaningPhoneActivity with the openid and nickname as extras so a phone number can be
     * attached. 10010 returns a full session for goToHome to store. Any other status counts as a
     * login failure.
     */
    private void judgeIsBandPhone(HashMap hashMap) {
        final String openid = hashMap.get("openid").toString();
        final String nickname = hashMap.get("nickname").toString();
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(openid)) {
            Log.e("MMM", "judgeIsBandPhone: " + openid + "||" + nickname);
            // Sends the platform code "2", the same code bindWechat uses, with the WeChat openid
            // and nickname.
            RetrofitClient.builder(IsThirdAccountExitsApi.class)
                    .isThirdAccountExits("2", openid, nickname)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ThirdAccountBean>() {
                        @Override
                        public void accept(@NonNull ThirdAccountBean thirdAccountBean) throws Exception {
                            Log.e("MMM", "accept: 请求返回状态" + thirdAccountBean.getStatus());
                            if (thirdAccountBean.getStatus() == 10011) {
                                loadingDialog.close();
                                Intent intent = new Intent(WXEntryActivity.this, BaningPhoneActivity.class);
                                intent.putExtra("type", "weixin");
                                intent.putExtra("wxuid", openid);
                                intent.putExtra("wxname", nickname);
                                startActivity(intent);
                                finish();
                            } else if (thirdAccountBean.getStatus() == 10010) {
                                goToHome(thirdAccountBean);
                            } else {
                                loadingDialog.close();
                                ToastUtils.showShortToast(getApplicationContext(), "登录失败,请换其他方式登录");
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            if (loadingDialog != null) {
                                loadingDialog.close();
                            }
                            Log.e("MMM", "accept: fail" + throwable.getMessage());
                            ToastUtils.showShortToast(getApplicationContext(), "登录失败,请换其他方式登录");
                            finish();
                        }
                    });
        } else {
            ToastUtils.showShortToast(getApplicationContext(), "登录失败,请换其他方式登录");
            if (loadingDialog != null) {
                loadingDialog.close();
            }
            finish();
        }
    }

    /**
     * Copies the session and profile from the server reply into SharedPreferences, registers the
     * push alias and opens MainActivity. The access token is saved with its timestamp after a
     * semicolon, the form that bindWechat later splits.
     */
    private void goToHome(ThirdAccountBean thirdAccountBean) {
        long timestamp = thirdAccountBean.getTimestamp();
        String userInfo = thirdAccountBean.getParams().toString();
        String access_token = thirdAccountBean.getParams().getTokenInfo().getAccess_token();
        String refresh_token = thirdAccountBean.getParams().getTokenInfo().getRefresh_token();
        SharedPreferenceUtils.setStringData("access_token", access_token + ";" + timestamp);
        SharedPreferenceUtils.setStringData("refresh_token", refresh_token);
        SharedPreferenceUtils.setStringData("userInfo", userInfo);
        String headimg = thirdAccountBean.getParams().getTMemberUser().getHeadimg();
        String nickname = thirdAccountBean.getParams().getTMemberUser().getNickname();
        SharedPreferenceUtils.setStringData("nickname", nickname);
        SharedPreferenceUtils.setStringData("headimg", headimg);
        SharedPreferenceUtils.setStringData("userInfo", userInfo);
        String payPassword = thirdAccountBean.getParams().getTMemberUser().getPayPassword();
        SharedPreferenceUtils.setStringData("payPassword", payPassword);

        Double defaultDeposit = thirdAccountBean.getParams().getDefaultDeposit();
        // defaultDeposit is a boxed Double, so a null value is stored as the text "null".
        SharedPreferenceUtils.setStringData("defaultDeposit", defaultDeposit + "");
        int depositStatus = thirdAccountBean.getParams().getTMemberExtension().getDepositStatus();
        Log.d("tag", depositStatus + "");
        String paypassword = thirdAccountBean.getParams().getTMemberUser().getPayPassword();
        SharedPreferenceUtils.setStringData("paypassword", paypassword);
        // The phone number is written only when the reply has one, so a number stored earlier is
        // kept otherwise.
        if (!TextUtils.isEmpty(thirdAccountBean.getParams().getTMemberUser().getPhone())) {
            SharedPreferenceUtils.setStringData("phoneNum", thirdAccountBean.getParams().getTMemberUser().getPhone());
        }
        String password = thirdAccountBean.getParams().getTMemberUser().getPassword();
        SharedPreferenceUtils.setStringData("password", password);
        int idCard_auth = thirdAccountBean.getParams().getTMemberExtension().getIdCard_auth();
        SharedPreferenceUtils.setIntData("idCard_auth", idCard_auth);
        SharedPreferenceUtils.setIntData("depositStatus", depositStatus);
        int memberId = thirdAccountBean.getParams().getTMemberUser().getMemberId();
        String inviteCode = thirdAccountBean.getParams().getTMemberUser().getInviteCode();
        SharedPreferenceUtils.setIntData("memberId", memberId);
        String realname = thirdAccountBean.getParams().getTMemberUser().getRealname();
        SharedPreferenceUtils.setStringData("realname", realname);
        List<ThirdAccountBean.TMemberThirdListBean> tMemberThirdList = thirdAccountBean.getParams().getTMemberThirdList();
        // Each linked third-party account is cached by platform: type 1 fills the QQ keys, type 2
        // fills the WX keys, and other types are skipped. Both store the string "1" as their
        // platform flag.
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
        String registrationID = JPushInterface.getRegistrationID(WXEntryActivity.this);
        Log.d("tag", registrationID);
        // The member id, turned into a string, becomes the JPush alias; the callback ignores the
        // result it receives.
        JPushInterface.setAlias(WXEntryActivity.this, memberId + "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set set) {

            }
        });
        // The dialog is closed before MainActivity starts, ending the flow that getAccessToken
        // began.
        loadingDialog.close();
        startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
    }
}
