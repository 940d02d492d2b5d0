/*
 * Settings menu in which each row opens another screen, shows a confirm dialog, or finishes. The
 * payment-password row opens PaymentPassWordActivity only when a "payPassword" value is stored,
 * and SetPaymentPassWordActivity writes that value after a successful set. Once the user confirms
 * log off, the code stops JPush and removes this member's alias, then sends the stored
 * registration id through DelJPushApi. A status of 10010 clears the stored preferences and moves
 * to RegisterLoginActivity; any other result shows a retry toast.
 */
package com.selmetix.parking_space_map.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.DelJPushApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.DataCleanManageUtil;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @ClassName: SettingActivity
 * @Description: 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; clicks on all seven ids go to onClick.
     */
    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.rl_personal_settings)
    RelativeLayout mRlPersonalSettings;
    @BindView(R.id.rl_address_administration)
    RelativeLayout mRlAddressAdministration;
    @BindView(R.id.rl_payment_pass_word)
    RelativeLayout mRlPaymentPassWord;
    @BindView(R.id.rl_change_phone_number)
    RelativeLayout mRlChangePhoneNumber;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.rl_log_off)
    RelativeLayout mRlLogOff;

    @Override
    protected int getLayoutId() {
        return R.layout.setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_go_back, R.id.rl_personal_settings, R.id.rl_address_administration, R.id.rl_payment_pass_word,
            R.id.rl_change_phone_number, R.id.rl_clear_cache, R.id.rl_log_off})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.rl_personal_settings:
                startActivity(new Intent(SettingActivity.this, PersonalSettingsActivity.class));
                break;
            case R.id.rl_address_administration:
                startActivity(new Intent(SettingActivity.this, AddressAdministrationActivity.class));
                break;
            case R.id.rl_payment_pass_word:
                // With the empty default, a user who never set a payment password, or whose
                // preferences were cleared at log off, only sees the no-password toast.
                String payPassword = SharedPreferenceUtils.getStringData("payPassword", "");
                if (TextUtils.isEmpty(payPassword)) {
                    ToastUtils.showShortToast(getApplicationContext(), "您还没有支付密码");
                } else {
                    startActivity(new Intent(SettingActivity.this, PaymentPassWordActivity.class));
                }
                break;
            case R.id.rl_change_phone_number:
                startActivity(new Intent(SettingActivity.this, ModifyPhoneNumberActivity.class));
                break;
            case R.id.rl_clear_cache:
                // Nothing is cleaned until the positive button is pressed; the negative button's
                // empty handler only lets the dialog close.
                new AlertDialog.Builder(this)
                        .setMessage("是否清理缓存")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // cleanInternalCache gets the activity as its context and runs on
                                // the main thread before the done toast.
                                DataCleanManageUtil.cleanInternalCache(SettingActivity.this);
                                ToastUtils.showShortToast(getApplicationContext(), "清理完成");
                            }
                        })
                        .create().show();
                break;
            case R.id.rl_log_off:
                new AlertDialog.Builder(this).setTitle("是否退出登录")
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // memberId defaults to 0 when absent, and it is the value whose JPush
                        // alias is deleted. regId is read from the separate "share_date"
                        // preferences file, not through SharedPreferenceUtils.
                        int memberId = SharedPreferenceUtils.getIntData("memberId", 0);
                        SPUtils sp = new SPUtils(SettingActivity.this, "share_date");
                        final String regId = sp.getString("regId");
                        // Push is stopped and the alias removed before the request is sent, so
                        // both stay in effect even when the reply leads to the retry toast.
                        JPushInterface.stopPush(SettingActivity.this);
                        JPushInterface.deleteAlias(SettingActivity.this, memberId);

                        Log.e("MMM", "onClick: " + regId);
                        DelJPushApi delJPushApi = RetrofitClient.builder(DelJPushApi.class);
                        Observable<JsonObject> delJPush = delJPushApi.delJPush(regId);
                        // The request runs on a new thread and the reply is handled on the main
                        // thread, where startActivity, finish and the toasts are used.
                        delJPush.subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<JsonObject>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull JsonObject jsonObject) {
                                        Log.e("MMM", "onNext: " + jsonObject.get("status").toString());
                                        // The status element's toString() form is compared with
                                        // "10010". Any other form counts as failure, clears
                                        // nothing, and shows the retry toast.
                                        if (TextUtils.equals("10010", jsonObject.get("status").toString())) {
                                            // commit writes synchronously, so the preferences are
                                            // already empty when RegisterLoginActivity starts;
                                            // finish removes this screen from the back stack.
                                            SharedPreferenceUtils.getSharedPreferences().edit().clear().commit();
                                            startActivity(new Intent(SettingActivity.this, RegisterLoginActivity.class));
                                            finish();
                                        } else {
                                            ToastUtils.showShortToast(getApplicationContext(), "退出失败,请重试");
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        // Network failures get the same toast as a non-10010
                                        // reply, and nothing is cleared.
                                        ToastUtils.showShortToast(getApplicationContext(), "退出失败,请重试");
                                        Log.e("MMM", "onError: " + e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }).create().show();
                break;
            default:
                break;
        }
    }
}
