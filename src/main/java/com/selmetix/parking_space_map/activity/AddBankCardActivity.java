/*
 * Lets the user register a bank card. On create, the cardholder field is filled from the stored
 * real name and locked when one exists. The confirm button checks the form in a fixed order:
 * agreement box, card number, phone, then card format. It then sends the card number and reserved
 * phone, signed with an MD5 sign and sent with a Bearer token header. The response status decides
 * the outcome: close the screen, open LoginActivity, or show a failure toast.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.AddBankCardApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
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

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.et_cardholder)
    EditText mEtCardholder;
    @BindView(R.id.et_card_num)
    EditText mEtCardNum;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    Button mBtGet;
    @BindView(R.id.cb_add_bank_card_choice)
    CheckBox mCbAddBankCardChoice;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    private String mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.add_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, so it must run before any of them is
        // used below.
        ButterKnife.bind(this);
        //获取真实姓名
        String realname = SharedPreferenceUtils.getStringData("realname", "");
        Log.e("MMM", "onCreate: " + realname);
        // With no stored name the cardholder field stays editable and the user types it; with a
        // name the field is filled in and disabled, so its text is always the stored value.
        if (!TextUtils.isEmpty(realname)) {
            mEtCardholder.setText(realname);
            mEtCardholder.setEnabled(false);
        }
    }

    /**
     * The cardholder, card-number and phone fields are also bound here, but they fall through to
     * the default branch and do nothing.
     */
    @OnClick({R.id.iv_go_back, R.id.tv_bank_name, R.id.et_cardholder, R.id.et_card_num, R.id.et_phone, R.id.bt_confirm, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回上一个界面
            case R.id.iv_go_back:
                // The keyboard is hidden against the clicked view's window before finish() so it
                // does not stay on screen after the activity closes.
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制弹起软键盘
                mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                //强制隐藏键盘
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(AddBankCardActivity.this, ServiceAgreementActivity.class));
                break;
            case R.id.bt_confirm:
                // Values are trimmed, so input of only spaces counts as empty in the checks below.
                // The holder name is read but not sent.
                String holder = mEtCardholder.getText().toString().trim();
                String CardNum = mEtCardNum.getText().toString().trim();
                String Phone = mEtPhone.getText().toString().trim();
                // Each failed check shows a toast and returns, so only the first problem is
                // reported. For example, an unticked box with an empty card number only shows the
                // agreement message.
                if (!mCbAddBankCardChoice.isChecked()) {
                    ToastUtils.showShortToast(getApplicationContext(),"请同意用户协议");
                    return;
                }
                if (TextUtils.isEmpty(CardNum)) {
                    ToastUtils.showShortToast(getApplicationContext(), "卡号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(Phone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                    return;
                }

                if (!Validator.checkCreditCard(CardNum)) {
                    ToastUtils.showShortToast(getApplicationContext(),"银行卡号格式不正确");
                    return;
                }
                // Refresh runs before the stored token is read, so the read below picks up
                // whatever the refresh has already saved.
                RefreshToken.refresh(this);
                String token_info = SharedPreferenceUtils.getStringData("access_token", "");
                // The stored value can hold more than one part separated by ';'; only the text
                // before the first ';' is used as the token. If there is no ';', the whole string
                // is used.
                String[] split = token_info.split(";");
                String access_token = split[0];

                Map<String, String> map = new HashMap<>();
                map.put("cardNo", CardNum);
                map.put("bankReservedPhone", Phone);
                // The sign is computed from the two request fields and the token before "sign" is
                // put into the map, so the sign is never part of its own input.
                String md5 = MD5Util.MD5(map, access_token);
                map.put("sign", md5);
                AddBankCardApi cardApi = RetrofitClient.builder(AddBankCardApi.class);
                Observable<JsonObject> observable = cardApi.addBank("Bearer " + access_token, map);
                // The request runs on a new thread and the result is handled on the main thread,
                // because the toasts and finish() below touch the UI.
                observable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                // The status is read as a string and compared as text, so a
                                // missing "status" key would throw here instead of reaching the
                                // else branch.
                                if ("10010".equals(jsonObject.get("status").getAsString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "添加成功");
                                    finish();
                                } else if ("999997".equals(jsonObject.get("status").getAsString()) || "999998".equals(jsonObject.get("status").getAsString())) {
                                    // For these two statuses, LoginActivity is opened with extra
                                    // off="1". This screen is not finished, so it stays on the
                                    // back stack.
                                    startActivity(new Intent(AddBankCardActivity.this, LoginActivity.class).putExtra("off", "1"));
                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(), "添加失败，银行效验四要素不通过");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // ExceptionHandle turns the throwable into a message that is shown
                                // to the user as a toast.
                                String message = ExceptionHandle.handleException(e).message;
                                ToastUtils.showShortToast(getApplicationContext(), message);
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
