/*
 * Lets the user pay the deposit amount stored in shared preferences through either WeChat Pay or
 * Alipay. The recharge button first requires a saved pay password, then reads the access token,
 * builds a signed parameter map and requests an order from DepositApi. For WeChat, the returned
 * fields go into a PayReq sent on a worker thread, and the outcome arrives later as a BaseResp
 * through EventBus. For Alipay, the order body is passed to PayTask on a worker thread, and the
 * result map comes back through mHandler. Either success path sets "depositStatus" to 1 and closes
 * the screen.
 */
package com.selmetix.parking_space_map.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.alpay.AuthResult;
import com.selmetix.parking_space_map.alpay.PayResult;
import com.selmetix.parking_space_map.api.DepositApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.RechargeMoneyBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.IpAdressUtils;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepositRechargeActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_ya)
    TextView mTvYa;
    @BindView(R.id.tv_deposit_description)
    TextView mTvDepositDescription;
    @BindView(R.id.bt_to_recharge)
    Button mBtToRecharge;
    /**
     * The two boxes act as one exclusive choice. Every handler that checks one unchecks the other,
     * and the recharge branch reads them in order, WeChat first.
     */
    @BindView(R.id.cb_we_chat)
    CheckBox mCbWeChat;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAlipay;
    @BindView(R.id.rl_we_chat)
    RelativeLayout mRlWeChat;

    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;

    /**
     * Raw deposit string from preferences, used both for display and as the unchanged "total_fee"
     * request value.
     */
    private String mDefaultDeposit;

    @Override
    protected int getLayoutId() {
        return R.layout.deposit_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the @BindView fields are filled before mTvYa is used on the
        // next lines.
        ButterKnife.bind(this);

        // 展示默认押金额度
        mDefaultDeposit = SharedPreferenceUtils.getStringData("defaultDeposit", "");

        // For a stored value of "99", the label reads "￥99"; no number parsing or formatting is
        // applied.
        mTvYa.setText("￥" + mDefaultDeposit);

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Registration in onCreate is paired with this unregister, so EventBus drops its reference
        // to the activity and stops delivering BaseResp events to a destroyed screen.
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 充值押金
     * onClick
     */
    @OnClick({R.id.iv_go_back, R.id.bt_to_recharge, R.id.tv_deposit_description, R.id.cb_we_chat, R.id.cb_alipay, R.id.rl_alipay, R.id.rl_we_chat})
    public void onClick(View view) {
        // Single dispatcher for every click bound in the @OnClick list, selected by view id.
        switch (view.getId()) {

            case R.id.iv_go_back:
                // Asks the input method to hide the keyboard for this view's window before the
                // screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;

            case R.id.rl_we_chat:
                // A tap on the row selects WeChat the same way a tap on its checkbox does.
                mCbWeChat.setChecked(true);
                mCbAlipay.setChecked(false);

                break;
            case R.id.cb_we_chat:
                // A CheckBox toggles itself before its click listener runs, so forcing true here
                // keeps an already selected box from being cleared by a second tap.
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
            case R.id.tv_deposit_description:
                startActivity(new Intent(this, DepositInstructionsActivity.class));
                break;

            case R.id.bt_to_recharge:
                // 判断用户是否设置支付密码
                String IPAddress = IpAdressUtils.getIpAdress(this);
                // No payment is started unless a pay password is stored; otherwise the dialog only
                // offers the way to SetPaymentPassWordActivity.
                String paypassword = SharedPreferenceUtils.getStringData("payPassword", "");
                if (TextUtils.isEmpty(paypassword)) {
                    AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                            .setMessage("您尚未设置支付密码，是否前往设置支付密码")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(DepositRechargeActivity.this, SetPaymentPassWordActivity.class));

                                }
                            }).create();
                    mAlertDialog.show();

                } else {
                    // If neither box is checked, the press does nothing after this log line.
                    Log.e("MMM", "onClick:*** " + mCbAlipay.isChecked() + "|||" + mCbWeChat.isChecked());
                    // 调用第三方支付押金
                    if (mCbWeChat.isChecked()) {// 微信支付
                        // 判断是否安装微信
                        if (!Utils.isWeixinAvilible(this)) {
                            ToastUtils.showShortToast(getApplicationContext(), "没有安装微信");
                            Log.e("MMM", "onClick: " + Utils.isWeixinAvilible(this));
                        } else {
                            //刷新accessToken
                            RefreshToken.refresh(this);

                            // The stored token may hold several parts joined by ';'. Only the text
                            // before the first ';' is used, or the whole string when there is no
                            // ';'.
                            String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
                            String[] split = accessToken.split(";");
                            String access_token = split[0];

                            // payType "1" marks a WeChat order here; the Alipay branch sends the
                            // same keys with payType "2".
                            Map<String, String> map = new HashMap<>();
                            map.put("total_fee", mDefaultDeposit);
                            map.put("spbill_create_ip", IPAddress);
                            map.put("payType", "1");

                            // The signature is computed over the three entries and the token
                            // before "sign" is added, so the map is never signed with its own
                            // signature inside it.
                            String sign = MD5Util.MD5(map, access_token);
                            map.put("sign", sign);

                            DepositApi depositApi = RetrofitClient.builder(DepositApi.class);
                            Observable<RechargeMoneyBean> depositMoney = depositApi.deposit("Bearer " + access_token, map);

                            // The request runs on a new thread and its callbacks run on the main
                            // thread, which lets onNext start activities and show toasts.
                            depositMoney.subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<RechargeMoneyBean>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull RechargeMoneyBean rechargeMoneyBean) {

                                            Log.e("MMM", "onNext: " + rechargeMoneyBean.getStatus());
                                            // Only status 10010 carries a wxResult. Its seven
                                            // fields are copied into final locals so the Runnable
                                            // below can capture them.
                                            if (10010 == rechargeMoneyBean.getStatus()) {

                                                final String sign = rechargeMoneyBean.getWxResult().getSign();
                                                final String timestamp = rechargeMoneyBean.getWxResult().getTimeStamp();
                                                final String appid = rechargeMoneyBean.getWxResult().getAppId();
                                                final String PartnerId = rechargeMoneyBean.getWxResult().getPartnerId();
                                                final String nonce_str = rechargeMoneyBean.getWxResult().getNonceStr();
                                                final String packageS = rechargeMoneyBean.getWxResult().getPackages();
                                                final String prepayid = rechargeMoneyBean.getWxResult().getPrepay_id();


                                                Log.e("MMM", "onNext: " + JSON.toJSONString(rechargeMoneyBean));

                                                // 通过WXAPIFactory工厂生成IWXAPI的实例
                                                final IWXAPI api = WXAPIFactory.createWXAPI(DepositRechargeActivity.this, appid);
                                                api.registerApp("YOUR_WECHAT_APP_ID");

                                                // The PayReq is built and handed to the IWXAPI
                                                // instance on a separate thread. The payment outcome
                                                // is not returned here but later through
                                                // WXPayCallBack.
                                                new Thread(new Runnable() {//开启子线程
                                                    @Override
                                                    public void run() {

                                                        Log.e("MMM", "run: 调起微信");
                                                        PayReq req = new PayReq();
                                                        req.appId = appid;
                                                        req.prepayId = prepayid;
                                                        req.nonceStr = nonce_str;
                                                        req.sign = sign;
                                                        req.timeStamp = timestamp;
                                                        req.partnerId = PartnerId;

                                                        req.packageValue = packageS;
                                                        api.sendReq(req);

                                                    }
                                                }).start();

                                            } else {
                                                // Statuses 999997 and 999998 send the user to
                                                // LoginActivity with "off" set to "1". Any other
                                                // status is ignored silently.
                                                if (999997 == rechargeMoneyBean.getStatus() || 999998 == rechargeMoneyBean.getStatus()) {

                                                    // 跳转到登录界面
                                                    startActivity(new Intent(DepositRechargeActivity.this, LoginActivity.class).putExtra("off", "1"));
                                                }

                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            // ExceptionHandle turns the throwable into a
                                            // user-facing message, so network and parsing failures
                                            // appear as a toast.
                                            ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                            Log.e("MMM", String.valueOf(e.getMessage()));
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }

                    } else if (mCbAlipay.isChecked()) { // 支付宝支付
                        // 判断是否安装支付宝
                        if (!Utils.checkAliPayInstalled(this)) {
                            ToastUtils.showShortToast(getApplicationContext(), "没有安装支付宝");
                            return;
                        }

                        //刷新accessToken
                        RefreshToken.refresh(this);

                        // Token reading, parameter map and signing follow the same steps as the
                        // WeChat branch, differing only in payType.
                        String accessToken = SharedPreferenceUtils.getStringData("access_token", "");
                        String[] split = accessToken.split(";");
                        String access_token = split[0];
                        Map<String, String> map = new HashMap<>();
                        map.put("total_fee", mDefaultDeposit);
                        map.put("spbill_create_ip", IPAddress);
                        map.put("payType", "2");
                        String sign = MD5Util.MD5(map, access_token);
                        map.put("sign", sign);
                        final DepositApi depositApi = RetrofitClient.builder(DepositApi.class);
                        Observable<RechargeMoneyBean> mDeposit = depositApi.deposit("Bearer " + access_token, map);
                        mDeposit.subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<RechargeMoneyBean>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull RechargeMoneyBean rechargeMoneyBean) {

                                        if (10010 == rechargeMoneyBean.getStatus()) {
                                            // On status 10010, only the Alipay order body is
                                            // needed. It is captured for the worker thread below.
                                            final String body = rechargeMoneyBean.getAliResult().getBody();
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(DepositRechargeActivity.this);
                                                    // payV2 blocks until the Alipay flow ends, which is
                                                    // why it runs on its own thread rather than on the
                                                    // main thread.
                                                    Map<String, String> result = alipay.payV2(body, true);
                                                    Log.i("msp", result.toString());

                                                    // The result map cannot be handled on this worker
                                                    // thread. It is wrapped as SDK_PAY_FLAG and posted
                                                    // to mHandler so that UI updates happen on the main
                                                    // thread.
                                                    Message msg = new Message();
                                                    msg.what = SDK_PAY_FLAG;
                                                    msg.obj = result;
                                                    mHandler.sendMessage(msg);
                                                }
                                            };

                                            // 异步调用
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        } else {
                                            if (999997 == rechargeMoneyBean.getStatus() || 999998 == rechargeMoneyBean.getStatus()) {

                                                // 跳转到登录界面
                                                startActivity(new Intent(DepositRechargeActivity.this, LoginActivity.class).putExtra("off", "1"));
                                            }

                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        // Unlike the WeChat branch, a failed Alipay order request
                                        // is only logged; the user sees no toast.
                                        Log.d("tag", String.valueOf(e.getMessage()));
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }
                }
                break;
        }
    }

    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The two flags tell mHandler how to read msg.obj, as a PayResult or as an AuthResult.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The handler is created during field initialisation on the main thread, so handleMessage runs
     * there even though messages are sent from the payment thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" changes local state. "8000" shows an in-progress toast and
                    // leaves the screen open, and every other status is reported as a failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) { // 支付成功
                        // 改变押金状态
                        SharedPreferenceUtils.setIntData("depositStatus", 1);
                        // The 1 written to "depositStatus" just above marks the deposit as paid,
                        // matching the WeChat success path.
                        ToastUtils.showShortToast(getApplicationContext(), "支付成功");
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShortToast(getApplicationContext(), "支付结果确认中");

                    } else {
                        ToastUtils.showShortToast(getApplicationContext(), "支付失败");
                    }
                    break;
                }
                // Reads the map as an AuthResult. A success needs both status "9000" and result
                // code "200"; any other combination shows a toast with the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShortToast(getApplicationContext(), "授权失败" +
                                String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付的回调接口
     * WXPayCallBack
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXPayCallBack(BaseResp event) {
        // Receives any BaseResp posted on the default EventBus while the activity is registered,
        // and ThreadMode.MAIN delivers it on the main thread.
        Log.e("MMM", "WXPayCallBack1: " + event.errCode);
        switch (event.errCode) {
            // ERR_OK has the same effect as Alipay's "9000": the paid flag is set and the activity
            // finishes. Cancellation and other codes only show a toast.
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showShortToast(this, "支付成功！");
                SharedPreferenceUtils.setIntData("depositStatus", 1);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShortToast(this, "您取消了订单支付！");
                break;
            default:
                ToastUtils.showShortToast(this, "支付失败！");
                break;
        }
    }

}
