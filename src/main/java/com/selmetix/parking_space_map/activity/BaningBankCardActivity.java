/*
 * Collects a card holder's name, card number, bank-reserved phone and an SMS code, then makes two
 * authenticated requests: one to have a code sent and one to bind the card. Each button handler
 * validates its fields, refreshes the token and reads the access token as the text before the
 * first ';' of the stored value. It then sends that token as a Bearer header. The bind request's
 * fields are signed with MD5Util.MD5 using the token, and the result is added under "sign".
 * Responses come back on the main thread, where the status value decides which toast is shown.
 */
package com.selmetix.parking_space_map.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.BindingBankCardApi;
import com.selmetix.parking_space_map.api.BindingBankCardSmsApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.CountDownTimerUtils;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Validator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BaningBankCardActivity extends BaseActivity {


    private String mPhone;
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_card_holder_name)
    EditText mEtCardHolderName;
    @BindView(R.id.et_card_no)
    EditText mEtCardNo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_identifying_code)
    EditText mEtIdentifyingCode;
    @BindView(R.id.bt_get)
    Button mBtGet;
    @BindView(R.id.bt_next)
    Button mBtNext;

    @Override
    protected int getLayoutId() {
        return R.layout.baning_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the back image, the get-code button and the next button; any failed check
     * shows a toast and breaks out before a request is made.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_get, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.bt_get: {
                String CardHolderName = mEtCardHolderName.getText().toString().trim();
                String CardNo = mEtCardNo.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();


                // The phone format is checked first, then emptiness, then card number and name,
                // and only the first failing check shows its toast.
                if (!Validator.isMobile(phone)) {
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(this, "手机号不能为空");
                    break;
                }

                if (TextUtils.isEmpty(CardNo)) {
                    ToastUtils.showShortToast(this, "银行卡号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(CardHolderName)) {
                    ToastUtils.showShortToast(this, "姓名不能为空");
                    break;
                }

                //刷新token 重新存储token
                RefreshToken.refresh(this);
                //读取token
                String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
                // The countdown on the get button is started with a 60000 ms total and a 1000 ms
                // step before the request is sent, so it starts whether or not the SMS request
                // later succeeds.
                CountDownTimerUtils timerUtils = new CountDownTimerUtils(mBtGet, 60000, 1000);
                timerUtils.start();
                Map<String, String> smsMap = new HashMap<>();
                smsMap.put("cardNo", CardNo);
                smsMap.put("realName", CardHolderName);
                smsMap.put("bankReservedPhone", phone);
                BindingBankCardSmsApi smsApi = RetrofitClient.builder(BindingBankCardSmsApi.class);
                // The Authorization value is "Bearer " followed by the token taken above.
                Observable<JsonObject> sendSMS = smsApi.getSms("Bearer " + access_token, smsMap);
                // The request runs on a new thread, and results are delivered on the main thread
                // so the toasts can be shown from the callbacks.
                sendSMS.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                Log.i("tag", jsonObject.toString());
                                // toString() on a Gson element keeps the quotes of a JSON string,
                                // so this matches only when status is the number 900000; a quoted
                                // "900000" shows the failure toast.
                                if ("900000".equals(jsonObject.get("status").toString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "发送成功");

                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码发送失败");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Network or parse errors are only logged here, and the user sees
                                // no toast for them.
                                Log.i("tag", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
            break;
            case R.id.bt_next:
                // This branch reads all four fields, including the code, and checks each one only
                // for emptiness, in the order name, card number, phone, code.
                String CardHolderName = mEtCardHolderName.getText().toString().trim();
                String CardNo = mEtCardNo.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String code = mEtIdentifyingCode.getText().toString().trim();

                if (TextUtils.isEmpty(CardHolderName)) {
                    ToastUtils.showShortToast(getApplicationContext(), "持卡人姓名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(CardNo)) {
                    ToastUtils.showShortToast(getApplicationContext(), "银行卡号不能为空");
                    break;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(getApplicationContext(), "验证码不能为空");
                    break;
                }
                //刷新token 重新存储token
                RefreshToken.refresh(this);
                //读取token
                String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
                Map<String, String> map = new HashMap<>();
                // requestno is put in the map before signing, so it is part of what the signature
                // covers.
                map.put("requestno", "");
                map.put("cardNo", CardNo);
                map.put("realName", CardHolderName);
                map.put("bankReservedPhone", phone);
                map.put("validateCode", code);
                // The signature is computed before "sign" is added, so it covers only the five
                // entries above.
                String MD5 = MD5Util.MD5(map, access_token);
                map.put("sign", MD5);
                BindingBankCardApi bindingBankCardApi = RetrofitClient.builder(BindingBankCardApi.class);
                Observable<JsonObject> mBaningBankCard = bindingBankCardApi.baningBankCard("Bearer " + access_token, map);
                mBaningBankCard.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                // getAsString reads both a numeric and a string status the same
                                // way; any status other than 10010 shows the server's message,
                                // while 10010 shows nothing.
                                if (!"10010".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), jsonObject.get("message").getAsString());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // ExceptionHandle.handleException turns the throwable into an
                                // object whose message is shown to the user.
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
