/*
 * Lets the user top up a wallet by choosing a preset or typed amount and WeChat or Alipay, then
 * asks the server for a signed order and hands its result to that payment SDK. onCreate fills a
 * three-column grid of amounts. The grid's click listener records the choice in select and mNum.
 * onClick checks that choice and the payment method, then posts the order. An Alipay result comes
 * back through mHandler, and a WeChat result comes through the EventBus subscriber WXPayCallBack,
 * which only receives events between the register in onCreate and the unregister in onDestroy.
 */
package com.selmetix.parking_space_map.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.RechargeAmountAdapter;
import com.selmetix.parking_space_map.alpay.AuthResult;
import com.selmetix.parking_space_map.alpay.PayResult;
import com.selmetix.parking_space_map.api.RechargeMoneyApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.RechargeMoneyBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.IpAdressUtils;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletRechargeActivity extends BaseActivity {
    /**
     * The view fields below are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rv_recharge_amount)
    RecyclerView mRvRechargeAmount;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.cb_we_chat)
    CheckBox mCbWeChat;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.bt_recharge)
    Button mBtRecharge;
    @BindView(R.id.rl_we_chat)
    RelativeLayout mRlWeChat;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    private RechargeAmountAdapter mRechargeAmountAdapter;

    /**
     * Labels for the nine grid cells: index 8 is the custom-amount entry, and the listener in
     * onCreate maps indexes 0 to 7 to the same numbers it writes into mNum and select.
     */
    private String mStrings[] = {"1000", "800", "500","300","200","100","50","20","自定义"};
    /**
     * Preset amount as text, sent as total_fee unless the custom entry is selected when recharge is
     * tapped.
     */
    private String mNum = "";
    /**
     * Set to 1 when the custom entry is selected at recharge time; total_fee then comes from the
     * typed text instead of mNum.
     */
    private int mUseCustom;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the bound views below.
        ButterKnife.bind(this);
        // This register pairs with the unregister in onDestroy, and WXPayCallBack gets events only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        mRvRechargeAmount.setHasFixedSize(true);
        mRechargeAmountAdapter = new RechargeAmountAdapter( WalletRechargeActivity.this, Arrays.asList(mStrings));
        mRvRechargeAmount.setAdapter(mRechargeAmountAdapter);
        // Three columns for nine entries give three rows, with the custom entry last.
        mRvRechargeAmount.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        mRechargeAmountAdapter.setRechargeListener(new RechargeAmountAdapter.RechargeListener() {
                    @Override
                    public void onClick(View v, int position, String s) {
                        // Positions 0 to 7 copy the preset into mNum and select, so tapping
                        // position 2 leaves mNum "500" and select 500; position 8 sets select to
                        // -1 so the recharge step checks the typed text instead.
                        switch (position) {
                            case 0:
                                mNum = "1000";
                                select=1000;
                                break;
                            case 1:
                                mNum = "800";
                                select = 800;
                                break;
                            case 2:
                                mNum = "500";
                                select = 500;
                                break;
                            case 3:
                                mNum = "300";
                                select = 300;
                                break;
                            case 4:
                                mNum = "200";
                                select = 200;
                                break;
                            case 5:
                                mNum = "100";
                                select = 100;
                                break;
                            case 6:
                                mNum = "50";
                                select = 50;
                                break;
                            case 7:
                                mNum = "20";
                                select = 20;
                                break;
                            case 8:
                                select = -1;
                                break;
                            default:
                                break;
                        }
                        // Tapping the custom entry again only toggles the input field, and select
                        // stays -1, so the recharge step still reads whatever text the hidden
                        // field holds.
                        if (position == 8) {
                            if (mEtInput.getVisibility() == View.VISIBLE) {
                                mEtInput.setVisibility(View.GONE);
                            } else {
                                mEtInput.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // Any preset hides the field, and mNum then takes the string s passed
                            // by the adapter.
                            mEtInput.setVisibility(View.GONE);
                            mNum=s;
                        }


                    }
                }
        );

    }

    /**
     * One handler for all bound clicks, chosen by view id; a break inside the recharge case ends
     * the whole case, so a failed check sends no request.
     */
    @OnClick({R.id.iv_go_back, R.id.rl_we_chat, R.id.cb_we_chat, R.id.rl_alipay, R.id.cb_alipay, R.id.bt_recharge, R.id.tv_agreement, R.id.et_input})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                // Hides the soft keyboard tied to this window's token before finish closes the
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.RESULT_SHOWN);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(WalletRechargeActivity.this, WalletRechargeAgreementActivity.class));
                break;
            case R.id.rl_we_chat:
                // Each row and its checkbox act as one radio group, checking one box and clearing
                // the other. The explicit true matters in the checkbox cases, because a CheckBox
                // toggles itself before its click listener runs, and tapping an already checked
                // box would otherwise leave neither checked.
                mCbWeChat.setChecked(true);
                mCbAlipay.setChecked(false);
                break;

            case R.id.cb_we_chat:
                mCbWeChat.setChecked(true);
                mCbAlipay.setChecked(false);
                break;
            case R.id.rl_alipay:
                mCbAlipay.setChecked(true);
                mCbWeChat.setChecked(false);
                break;
            case R.id.cb_alipay:
                mCbAlipay.setChecked(true);
                mCbWeChat.setChecked(false);
                break;

            case R.id.bt_recharge:
                // Read once here and used by whichever payment branch runs.
                final String IPAddress = IpAdressUtils.getIpAdress(WalletRechargeActivity.this);
                final String customAmount = mEtInput.getText().toString().trim();
                // select, the entry the amount is validated against, decides whether the typed
                // amount is sent, even when a second tap on the custom entry hid the input.
                if (select == -1) {
                    mUseCustom = 1;
                } else {
                    mUseCustom = 0;
                }
                // Rewrites mNum from select, so text copied in by the et_input case cannot replace
                // a chosen preset; when select is -1 or 0, mNum is left as it is.
                switch (select) {
                    case 1000:
                        mNum = "1000";
                        break;
                    case 800:
                        mNum = "800";
                        break;
                    case 500:
                        mNum = "500";
                        break;
                    case 300:
                        mNum = "300";
                        break;
                    case 200:
                        mNum = "200";
                        break;
                    case 100:
                        mNum = "100";
                        break;
                    case 50:
                        mNum = "50";
                        break;
                    case 20:
                        mNum = "20";
                        break;
                    default:
                        break;
                }
                // A custom amount must be non-empty and parse to a value above zero, so "0" is
                // rejected, and so is text that is no number, such as a lone ".".
                if (select == -1) {//自定义充值金额
                    if (TextUtils.isEmpty(customAmount)) {
                        ToastUtils.showShortToast(getApplicationContext(), "请输入充值金额");
                        break;
                    } else if (!customAmount.matches("\\d+(\\.\\d+)?")) {
                        ToastUtils.showShortToast(getApplicationContext(), "请输入正确的充值金额");
                        break;
                    } else if (Double.parseDouble(customAmount) <= 0) {
                        ToastUtils.showShortToast(getApplicationContext(), "充值金额不能小于0");
                        break;
                    }
                } else if (select == 0) {
                    ToastUtils.showShortToast(getApplicationContext(), "请选择充值金额");
                    break;
                }
                // Checked only here; after this, whichever box is checked picks the branch, and
                // WeChat is tried first.
                if (!mCbWeChat.isChecked() && !mCbAlipay.isChecked()) {
                    ToastUtils.showShortToast(getApplicationContext(), "请选择充值方式");
                    break;
                }

                if (mCbWeChat.isChecked()) {//微信
                    // The token is refreshed before it is read. The stored value is split on ';'
                    // and only the first part is used, both as the signing key and in the Bearer
                    // header.
                    RefreshToken.refresh(this);
                    String strings[] = SharedPreferenceUtils.getStringData("access_token", "").split(";");
                    final String access_token = strings[0];
                    final Map<String, String> map = new HashMap<>();
                    // mUseCustom, set above from select, picks the typed text or the preset, so
                    // select 50 sends total_fee "50".
                    if (mUseCustom == 1) {
                        map.put("total_fee", customAmount);
                    } else {
                        map.put("total_fee", mNum);
                    }
                    map.put("spbill_create_ip", IPAddress);
                    // payType "1" marks WeChat here and "2" marks Alipay in the other branch.
                    map.put("payType", "1");
                    // The sign is computed while the map holds only total_fee, spbill_create_ip
                    // and payType, and is then added to it, so those three must be in place first
                    // and anything put in later is not covered.
                    map.put("sign", MD5Util.MD5(map, access_token));
                    Log.e("MMM", "onClick: " + IPAddress);
                    RechargeMoneyApi rechargeMoneyApi = RetrofitClient.builder(RechargeMoneyApi.class);
                    Observable<RechargeMoneyBean> rechargeMoney = rechargeMoneyApi.recharge("Bearer " + access_token, map);
                    // The request runs on a new thread and its callbacks on the main thread, where
                    // starting activities and showing toasts is allowed.
                    rechargeMoney.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RechargeMoneyBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull RechargeMoneyBean rechargeMoneyBean) {
                            Log.e("MMM", "onNext: " + JSON.toJSONString(rechargeMoney));
                            // Status 10010 means the server created the order. Its wxResult fields
                            // are copied unchanged into a PayReq for the WeChat SDK, and this
                            // method does not wait for the outcome, since WXPayCallBack reacts to
                            // BaseResp events.
                            if (10010 == rechargeMoneyBean.getStatus()) {
                                String sign = rechargeMoneyBean.getWxResult().getSign();
                                String timestamp = rechargeMoneyBean.getWxResult().getTimeStamp();
                                String appid = rechargeMoneyBean.getWxResult().getAppId();
                                String PartnerId = rechargeMoneyBean.getWxResult().getPartnerId();
                                String nonce_str = rechargeMoneyBean.getWxResult().getNonceStr();
                                String packageS = rechargeMoneyBean.getWxResult().getPackages();
                                String prepayid = rechargeMoneyBean.getWxResult().getPrepay_id();
                                //微信调起支付
                                IWXAPI api = WXAPIFactory.createWXAPI(WalletRechargeActivity.this, appid);
                                api.registerApp("WX_APP_ID_PLACEHOLDER");
                                PayReq req = new PayReq();
                                req.appId = appid;
                                req.prepayId = prepayid;
                                req.nonceStr = nonce_str;
                                req.sign = sign;
                                req.timeStamp = timestamp;
                                req.partnerId = PartnerId;
                                req.packageValue = packageS;
                                api.sendReq(req);
                            }else if (999998==rechargeMoneyBean.getStatus()||999997==rechargeMoneyBean.getStatus()){
                                startActivity(new Intent(WalletRechargeActivity.this, LoginActivity.class));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.d("tag", String.valueOf(e.getMessage()));
                            // ExceptionHandle maps the error to a message shown as a toast, and no
                            // retry is made.
                            ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
                            ToastUtils.showShortToast(getApplicationContext(), responseThrowable.message);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    break;
                } else if (mCbAlipay.isChecked()) {//支付宝
                    RefreshToken.refresh(this);
                    String strings[] = SharedPreferenceUtils.getStringData("access_token", "").split(";");
                    final String access_token = strings[0];
                    Map<String, String> map = new HashMap<>();
                    if (mUseCustom == 1) {
                        map.put("total_fee", customAmount);
                    } else {
                        map.put("total_fee", mNum);
                    }
                    map.put("spbill_create_ip", IPAddress);
                    map.put("payType", "2");
                    map.put("sign", MD5Util.MD5(map, access_token));
                    RechargeMoneyApi rechargeMoneyApi = RetrofitClient.builder(RechargeMoneyApi.class);
                    Observable<RechargeMoneyBean> rechargeMoney = rechargeMoneyApi.recharge("Bearer " + access_token, map);
                    rechargeMoney.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RechargeMoneyBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {


                        }

                        @Override
                        public void onNext(@NonNull RechargeMoneyBean rechargeMoneyBean) {
                            // On 10010 the body from the server's aliResult is the order string
                            // handed to the Alipay SDK.
                            if (rechargeMoneyBean.getStatus() == 10010) {
                                final String body = rechargeMoneyBean.getAliResult().getBody();
                                // payV2 blocks until the payment flow ends, so it runs on its own
                                // thread. Its result map is then passed to mHandler to be read on
                                // the main thread.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(WalletRechargeActivity.this);
                                        Map<String, String> result = alipay.payV2(body, true);

                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        // SDK_PAY_FLAG routes the map to the payment branch of
                                        // handleMessage.
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else if (999998==rechargeMoneyBean.getStatus()||999997==rechargeMoneyBean.getStatus()){
                                startActivity(new Intent(WalletRechargeActivity.this, LoginActivity.class));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
                            ToastUtils.showShortToast(getApplicationContext(), responseThrowable.message);
                            Log.d("TAG", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }

                break;
            case R.id.et_input:
                // Copies the typed text into mNum when the field is tapped. At recharge time the
                // preset cases of the switch there overwrite it, and the custom case sends
                // customAmount instead.
                mNum = mEtInput.getText().toString().trim();
                break;
        }
    }

    /**
     * Message codes telling mHandler whether obj holds a payment result map or an authorization
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status code decides the outcome: 9000 shows success and closes the
                    // screen, 8000 means still pending, and anything else is shown as failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShortToast(getApplicationContext(), "支付成功");
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShortToast(getApplicationContext(), "支付结果确认中");
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            ToastUtils.showShortToast(getApplicationContext(), "支付失败");

                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both branches append the auth code taken from the result.
                        ToastUtils.showShortToast(getApplicationContext(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShortToast(getApplicationContext(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 微信支付回调
     *
     * @param baseResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayCallBack(BaseResp baseResp) {
        // errCode 0 is success and closes the screen, -2 is a cancel by the user, and every other
        // code is shown as failure; ThreadMode.MAIN lets this show toasts and call finish
        // directly.
        switch (baseResp.errCode) {
            case 0:
                ToastUtils.showShortToast(this, "支付成功！");
                finish();
                break;
            case -2:
                ToastUtils.showShortToast(this, "您取消了订单支付！");
                break;
            default:
                ToastUtils.showShortToast(this, "支付失败！");
                break;
        }
    }

    /**
     * Amount choice shared by the grid listener and the recharge case: 0 means none yet, -1 means
     * custom, and any other value is the preset, such as 300.
     */
    private int select = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering WXPayCallBack to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
