/*
 * Shows the user's verification screen. On creation it reads cached values from shared preferences
 * (phone, real-name flag, deposit flag and amount) to set the status icons and the deposit-refund
 * button. It then asks the server for the default bank card and shows its name and last four
 * digits. A tap on the refund button sends a signed withdrawal of the stored deposit amount to
 * that card. While the screen is open, the card can also be replaced by a String event on
 * EventBus, so the registration in onCreate must be matched by the unregistration in onDestroy.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.FindDefaultBankApi;
import com.selmetix.parking_space_map.api.WithDrawsApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.DefaultBankBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：我的认证
 */

public class MyCertificationActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.bt_return_deposit_money)
    Button mBtReturnDepositMoney;
    @BindView(R.id.iv_phone_authentication)
    ImageView mIvPhoneAuthentication;
    @BindView(R.id.iv_prepaid_deposit)
    ImageView mIvPrepaidDeposit;
    @BindView(R.id.iv_real_name_authentication)
    ImageView mIvRealNameAuthentication;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_tail_number)
    TextView mTvTailNumber;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    /**
     * Full number of the card the refund goes to. It is set by the default-bank response or by a
     * deposit event and read when the withdrawal map is built. It stays null until one of them
     * arrives.
     */
    private String mCardNum;

    @Override
    protected int getLayoutId() {
        return R.layout.my_certification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration must come after ButterKnife.bind, because deposit(String) writes to bound
        // views and can be called as soon as the activity is registered.
        EventBus.getDefault().register(this);

        //判断是否已经充值押金
        int depositStatus = SharedPreferenceUtils.getIntData("depositStatus", -1);

        //判断是否是实名认证
        int idCard_auth = SharedPreferenceUtils.getIntData("idCard_auth", -2);

        //手机号
        String userInfo = SharedPreferenceUtils.getStringData("userInfo", "");


        //押金金额
        String mDefaultDeposit = SharedPreferenceUtils.getStringData("defaultDeposit", "");
        // An empty value, which is also the default when the key is absent, shows the processing
        // icon. Any stored text shows the submitted icon.
        if (TextUtils.isEmpty(userInfo)) {
            mIvPhoneAuthentication.setBackgroundResource(R.mipmap.processing);
        } else {
            mIvPhoneAuthentication.setBackgroundResource(R.mipmap.submit);
        }
        // Only 0 counts as not verified; the default of -2 for a missing key falls into the else
        // branch. Both branches leave the button disabled, and the deposit block below sets its
        // final state.
        if (idCard_auth == 0) {//未实名认证
            mIvRealNameAuthentication.setBackgroundResource(R.mipmap.processing);
            mIvRealNameAuthentication.setOnClickListener(v -> startActivity(new Intent(this, RealNameAuthenticationActivity.class)));
            mBtReturnDepositMoney.setText("未充值押金");
            mBtReturnDepositMoney.setEnabled(false);
            mBtReturnDepositMoney.setBackgroundResource(R.drawable.not_recharge_btn);
            mBtReturnDepositMoney.setVisibility(View.VISIBLE);
        } else {//实名认证成功
            mIvRealNameAuthentication.setBackgroundResource(R.mipmap.submit);
            mBtReturnDepositMoney.setText("未充值押金");
            mBtReturnDepositMoney.setEnabled(false);
            mBtReturnDepositMoney.setBackgroundResource(R.drawable.not_recharge_btn);
            mBtReturnDepositMoney.setVisibility(View.VISIBLE);
        }

        // This block runs after the real-name block and overrides its button setup. Only 0 means
        // no deposit. A missing key reads as -1, takes the else branch, and enables the refund
        // button.
        if (depositStatus == 0) {
            //未充值押金
            mIvPrepaidDeposit.setBackgroundResource(R.mipmap.processing);
            // Tapping the deposit icon goes to real-name verification while that flag is 0, and to
            // deposit recharge otherwise.
            mIvPrepaidDeposit.setOnClickListener(v -> startActivity(new Intent(this, idCard_auth == 0 ? RealNameAuthenticationActivity.class : DepositRechargeActivity.class)));
            mBtReturnDepositMoney.setText("未充值押金");
            mBtReturnDepositMoney.setEnabled(false);
            mBtReturnDepositMoney.setBackgroundResource(R.drawable.not_recharge_btn);
            mBtReturnDepositMoney.setVisibility(View.VISIBLE);
        } else {
            mBtReturnDepositMoney.setText("退还押金");
            mBtReturnDepositMoney.setEnabled(true);
            mBtReturnDepositMoney.setBackgroundResource(R.drawable.gradually_changing_color_btn);
            // Shows the cached amount text as it was stored, or an empty string if nothing was
            // saved.
            tvMoneyNum.setText(mDefaultDeposit);
            mIvPrepaidDeposit.setBackgroundResource(R.mipmap.submit);
            mBtReturnDepositMoney.setVisibility(View.VISIBLE);
        }
        RefreshToken.refresh(this);
        String s = SharedPreferenceUtils.getStringData("access_token", "");
        // Only the text before the first ';' is used. For example, "abc;123" yields "abc". A value
        // with no ';' is used whole, and an empty value gives an empty token, because split always
        // returns at least one element.
        String[] splits = s.split(";");
        String access_token = splits[0];

        FindDefaultBankApi defaultBankApi = RetrofitClient.builder(FindDefaultBankApi.class);
        Observable<DefaultBankBean> defaultBank = defaultBankApi.findDefaultBank("Bearer " + access_token);
        // The request runs on a new thread and delivers its result on the main thread so the views
        // can be touched. Errors are ignored, which leaves the card views as laid out.
        defaultBank.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultBankBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull DefaultBankBean defaultBankBean) {
                        // Only a response with status 10010 and a non-null account fills the card.
                        // Every other response leaves the card views and mCardNum unchanged.
                        if (defaultBankBean.getAccount() != null && defaultBankBean.getStatus() == 10010) {
                            String cardNo = defaultBankBean.getAccount().getCardNo();
                            String bankName = defaultBankBean.getAccount().getBank();
                            mCardNum = cardNo;
                            // Keeps the last four characters; for example, "12345678" gives
                            // "5678".
                            String substring = cardNo.substring(cardNo.length() - 4);
                            mTvCardName.setText(bankName);
                            mTvTailNumber.setText("尾号：" + substring);
                            mBtReturnDepositMoney.setVisibility(View.VISIBLE);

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

    @OnClick({R.id.iv_go_back, R.id.ll_bank, R.id.bt_return_deposit_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                // The keyboard is forced to show and is then hidden against this view's window
                // token before the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.ll_bank:
                Intent intent = new Intent(this, MyBankCardActivity.class);
                intent.putExtra("type", "withdraw");
                startActivity(intent);
                break;
            case R.id.bt_return_deposit_money:

                // The tail-number view serves as the check that a card is known. Only the
                // default-bank response or a deposit event writes to it, so empty text means
                // neither has arrived yet.
                String trim = mTvTailNumber.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShortToast(getApplicationContext(), "您还没有添加银行卡，请先添加银行卡");
                } else {
                    // The amount is read again from preferences at click time, not taken from the
                    // displayed text.
                    String mDefaultDeposit = SharedPreferenceUtils.getStringData("defaultDeposit", "");
                    RefreshToken.refresh(this);
                    String s = SharedPreferenceUtils.getStringData("access_token", "");
                    String[] splits = s.split(";");
                    String access_token = splits[0];

                    Map<String, String> map = new HashMap<>();
                    map.put("withdrawMoney", mDefaultDeposit);
                    map.put("cardNo", mCardNum);
                    map.put("withdrawType", "2");
                    // The sign is added after the other three entries, so the map handed to
                    // MD5Util holds exactly withdrawMoney, cardNo and withdrawType together with
                    // the token.
                    map.put("sign", MD5Util.MD5(map, access_token));


                    WithDrawsApi withDrawsApi = RetrofitClient.builder(WithDrawsApi.class);
                    Observable<JsonObject> mWithDrawsMoney = withDrawsApi.withDrawsMoney("Bearer " + access_token, map);
                    mWithDrawsMoney.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JsonObject>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull JsonObject jsonObject) {
                                    Log.e("MMM", "onNext: " + jsonObject.get("status").getAsString());
                                    // On status 10010 the cached deposit flag is reset to 0, so
                                    // the next visit shows no deposit, and the screen closes.
                                    // Status 999997 or 999998 opens the login screen with "off"
                                    // set to "1". Any other status does nothing.
                                    if ("10010".equals(jsonObject.get("status").getAsString())) {
                                        SharedPreferenceUtils.setIntData("depositStatus", 0);
                                        ToastUtils.showShortToast(getApplicationContext(), "押金退还已经提交申请，7个工作日内会退还到您的银行卡上");
                                        finish();
                                    } else if ("999997".equals(jsonObject.get("status").getAsString())
                                            || "999998".equals(jsonObject.get("status").getAsString())) {
                                        startActivity(new Intent(MyCertificationActivity.this, LoginActivity.class).putExtra("off", "1"));
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    Log.e("MMM", String.valueOf(e.getMessage()));
                                    // Failures from the network or from parsing are turned into a
                                    // message by ExceptionHandle and shown as a toast.
                                    ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;
        }
    }


    /**
     * Every String posted to the default EventBus arrives here on the main thread, in the form
     * "bankName;cardNumber". The first part becomes the card name and the second the stored card
     * number. The last four characters of the number become the tail text; for example,
     * "Bank;12345678" shows "5678". Unlike onNext, this method adds no "尾号：" prefix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deposit(String info) {
        Log.e("MMM", "deposit: " + info);
        String[] split = info.split(";");
        mCardNum = split[1];
        mTvCardName.setText(split[0]);
        mTvTailNumber.setText(split[1].substring(split[1].length() - 4, split[1].length()));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching views of a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
