/*
 * Runs the screen where the user asks for money to be withdrawn to a bank card. onCreate registers
 * with EventBus and loads the default card, showing its bank name and last four digits and keeping
 * the number in mCardNo. A different card can arrive later through either EventBus subscriber: a
 * WithDrawTypeEvent sets cardNum, and a "bank;number" String replaces mCardNo. The all-withdrawals
 * button fills the amount field from the extension-info request. The confirm button checks the
 * amount and card, then posts a signed parameter map and finishes on success. The EventBus
 * registration made in onCreate is released in onDestroy.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.ExtensionInfoApi;
import com.selmetix.parking_space_map.api.FindDefaultBankApi;
import com.selmetix.parking_space_map.api.WithDrawsApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.bean.DefaultBankBean;
import com.selmetix.parking_space_map.bean.ExtensionInfoBean;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.meassage.WithDrawTypeEvent;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_cash_num)
    EditText mEtCashNum;
    @BindView(R.id.bt_all_withdrawals)
    Button mBtAllWithdrawals;
    @BindView(R.id.bt_confirm_cash)
    Button mBtConfirmCash;
    @BindView(R.id.rv_withdrawals)
    SwipeMenuRecyclerView mRvWithdrawals;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_tail_number)
    TextView mTvTailNumber;
    /**
     * Card number from the default-card response or from setChoiceBank. It is the only card
     * checked before submitting, and it is sent when cardNum is empty.
     */
    String mCardNo;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    private String mBankName;
    /**
     * Stays empty until a WithDrawTypeEvent arrives. When it is non-empty it overrides mCardNo as
     * the cardNo parameter.
     */
    private String cardNum = "";

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw;
    }

    /**
     * Delivered on the main thread, so it can write to the bound views. It sets only cardNum and
     * leaves mCardNo unchanged, so the empty-card check on confirm still depends on mCardNo. The
     * tail text is shown exactly as it arrives, with no prefix added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withDraw(WithDrawTypeEvent withDrawTypeEvent) {
        this.cardNum = withDrawTypeEvent.cardNum;
        String bankName = withDrawTypeEvent.bankName;
        String tailNum = withDrawTypeEvent.tailNum;
        mTvCardName.setText(bankName);
        mTvTailNumber.setText(tailNum);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind, so that the views touched by both subscribers are
        // already assigned when any event is delivered.
        EventBus.getDefault().register(this);

        //请求默认银行卡
        String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
        // The stored preference keeps the token before the first ';'. An empty preference splits
        // to a single empty string, so index 0 is still valid and the header is just "Bearer ".
        String access_token = access_token_info.split(";")[0];
        FindDefaultBankApi defaultBankApi = RetrofitClient.builder(FindDefaultBankApi.class);
        Observable<DefaultBankBean> defaultBank = defaultBankApi.findDefaultBank("Bearer " + access_token);
        // The request runs on a new thread and results come back on the main thread, so onNext can
        // update views. Failures are dropped silently, and the card fields stay unset.
        defaultBank.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultBankBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DefaultBankBean defaultBankBean) {
                        // The card is applied only when an account is present and the status
                        // equals 10010. For any other response the screen keeps its current card.
                        if (defaultBankBean.getAccount() != null) {
                            if (defaultBankBean.getStatus() == 10010) {
                                Log.e("MMM", "onNext:默认银行卡 " + defaultBankBean.getStatus());
                                String cardNo = defaultBankBean.getAccount().getCardNo();
                                mBankName = defaultBankBean.getAccount().getBank();
                                // Takes the last four characters, for example "6222021234567890"
                                // gives "7890", so the card number needs at least four characters.
                                String tailNumber = cardNo.substring(cardNo.length() - 4);
                                mTvCardName.setText(mBankName);
                                mTvTailNumber.setText("尾号：" + tailNumber);
                                mCardNo = cardNo;
                            }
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

    //接收传来的银行卡信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setChoiceBank(String bankAndCard) {
        // EventBus delivers every posted String to this method. The value must contain a ';'. For
        // example "SomeBank;6222021234567890" shows "SomeBank" and the tail "7890" and stores the
        // whole number in mCardNo.
        if (!TextUtils.isEmpty(bankAndCard)) {
            String[] split = bankAndCard.split(";");
            mCardNo = split[1];
            mTvCardName.setText(split[0]);
            mTvTailNumber.setText("尾号:  " + mCardNo.substring(mCardNo.length() - 4, mCardNo.length()));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @OnClick({R.id.iv_go_back, R.id.bt_all_withdrawals, R.id.bt_confirm_cash, R.id.ll_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                // Hides the keyboard before finishing, so it does not stay open over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
//                显示或者隐藏输入法
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.ll_bank:
                Intent intent = new Intent(this, MyBankCardActivity.class);
                intent.putExtra("type", "withdraw");
                startActivity(intent);
                break;
            case R.id.bt_all_withdrawals:
                RefreshToken.refresh(WithDrawActivity.this);
                String access_token_info2 = SharedPreferenceUtils.getStringData("access_token", "");
                String access_token2 = access_token_info2.split(";")[0];
                ExtensionInfoApi infoApi = RetrofitClient.builder(ExtensionInfoApi.class);
                Observable<ExtensionInfoBean> extensionInfo = infoApi.getExtensionInfo("Bearer " + access_token2);

                // Errors are ignored, and the amount field then keeps whatever the user typed.
                extensionInfo.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ExtensionInfoBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull ExtensionInfoBean extensionInfoBean) {
                                if (10010 == extensionInfoBean.getStatus()) {
                                    double withdrawals = extensionInfoBean.getWithdrawals();
                                    // String concatenation uses Double's text form, so 120.5 shows
                                    // "120.5" and 100 shows "100.0".
                                    mEtCashNum.setText(withdrawals + "");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.bt_confirm_cash:
                // Trimmed so that leading or trailing spaces count neither as input nor against
                // the format check.
                String CashNum = mEtCashNum.getText().toString().trim();
                if (TextUtils.isEmpty(CashNum)) {
                    ToastUtils.showShortToast(getApplicationContext(), "提现金额不能为空");
                    return;
                }
                // Text that is not a number (for example ".") would make Double.valueOf throw
                // NumberFormatException, so it is refused first.
                if (!CashNum.matches("\\d+(\\.\\d+)?")) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入正确的提现金额");
                    return;
                }
                Double cashValue = Double.valueOf(CashNum);
                //保留两位小数的方法
                Double num = Double.valueOf(String.format(Locale.US, "%.2f", cashValue));
                if (TextUtils.isEmpty(mCardNo)) {
                    ToastUtils.showShortToast(getApplicationContext(), "卡号不能为空，请先添加银行卡号");
                    return;
                }
                // With two-decimal rounding, 49.99 is refused and 50 or 50.00 is accepted.
                if (num < 50) {
                    ToastUtils.showShortToast(getApplicationContext(), "提现金额不能小于50");
                    return;
                }
                // The dialog cannot be cancelled, so it blocks further input until onError or
                // onComplete dismisses it.
                SweetAlertDialog dialog = new SweetAlertDialog(WithDrawActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText("加载中");
                dialog.setCancelable(false);
                dialog.show();
                RefreshToken.refresh(this);
                String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
                String access_token = access_token_info.split(";")[0];
                Map<String, String> map = new HashMap<>();
                map.put("withdrawMoney", CashNum);
                // A card chosen through WithDrawTypeEvent takes precedence over the default or
                // selected card.
                if (TextUtils.isEmpty(cardNum)) {
                    map.put("cardNo", mCardNo);
                } else {
                    map.put("cardNo", cardNum);
                }
                map.put("withdrawType", "1");
                // The signature is computed from the map as it stands at this point, so the three
                // request entries must be in place before it is added.
                map.put("sign", MD5Util.MD5(map, access_token));
                WithDrawsApi withDrawsApi = RetrofitClient.builder(WithDrawsApi.class);
                Observable<JsonObject> withDrawsMoney = withDrawsApi.withDrawsMoney("Bearer " + access_token, map);
                withDrawsMoney.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                // The status is compared as text. 10010 shows a success toast and
                                // closes the screen, 10011 shows the amount-too-large toast, and
                                // any other value shows nothing.
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "提现成功");
                                    finish();
                                } else if ("10011".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "提现金额大于实际可提现金额");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // String.valueOf turns a null message into the text "null" before
                                // it is logged.
                                Log.d("tag", String.valueOf(e.getMessage()));
                                dialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                                dialog.dismiss();
                            }
                        });

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen. Returning true for every item marks any menu
        // selection as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so that events are no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
