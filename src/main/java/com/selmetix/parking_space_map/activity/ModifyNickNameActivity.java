/*
 * Lets a signed-in user change their nickname. The save click trims the input and rejects it if
 * empty; otherwise it signs a one-entry request with the stored access token and sends it through
 * Retrofit on a new thread, handling the reply on the main thread. A reply with status 10010
 * stores the nickname in shared preferences, posts it on the default EventBus as a NiNameEvent,
 * opens PersonalSettingsActivity and closes this screen. Status 999997 or 999998 opens
 * LoginActivity instead. The back arrow hides the keyboard and finishes. The click handler relies
 * on the ButterKnife binding done in onCreate.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.UpdateNickNameApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.meassage.NiNameEvent;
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

/**
 * ModifyNickNameActivity是个人设置里面的一个activity,代表更改昵称界面
 */


public class ModifyNickNameActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_ni_name)
    EditText mEtNiName;
    @BindView(R.id.bt_save)
    Button mBtSave;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_nick_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The nickname field is in the click list but has no case in the switch, so tapping it falls
     * through and does nothing.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_save, R.id.et_ni_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                //返回则销毁此Activity
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the clicked view's window token to hide the keyboard before finish, so it
                // does not stay open over the previous screen.
                mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.bt_save:
                // Trimming first means input of only spaces becomes empty and is rejected with the
                // toast below.
                final String name = mEtNiName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getApplicationContext(), "昵称不能为空");
                } else {
                    // Runs before the stored token is read, so the token below comes from
                    // preferences after this call returns.
                    RefreshToken.refresh(ModifyNickNameActivity.this);//刷新token,然后在进行请求token
                    //获取token
                    String stringData = SharedPreferenceUtils.getStringData("access_token", "");
                    // The stored value is the token followed by ";" and a timestamp, for example
                    // "abc;1500" splits into "abc" and "1500", and only index 0 is sent.
                    String[] split = stringData.split(";");
                    String access_token = split[0];
                    //用来保存提交方法的请求参数
                    Map<String, String> mMap = new HashMap<String, String>();
                    mMap.put("nickname", name);
                    // The sign is computed while the map holds only the nickname and is added
                    // afterwards, so "sign" is not part of its own input.
                    String MD5 = MD5Util.MD5(mMap,access_token);
                    mMap.put("sign", MD5);
                    UpdateNickNameApi mApi = RetrofitClient.builder(UpdateNickNameApi.class);
                    // The token goes in the Authorization-style value with the "Bearer " prefix,
                    // while the map carries the form fields.
                    Observable<JsonObject> mFlowable = mApi.updateNickName("Bearer " + access_token, mMap);
                    final Observer mObserver = new Observer<JsonObject>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull JsonObject entity) {
                            // Only statuses 10010, 999997 and 999998 lead to any action; any other
                            // status leaves the screen open with no message.
                            if ("10010".equals(entity.get("status").getAsString())) {
                                //提交正确则返回上一级,且销毁此Activity
                               ToastUtils.showShortToast(getApplicationContext(), "修改成功");
                               // 将昵称存到SharedPref;
                                SharedPreferenceUtils.setStringData("nickname", name);


                                //发送eventBus 通知个人设置页面改变昵称
                                String niName=SharedPreferenceUtils.getStringData("nickname", "");
                                // The name is read back from preferences and that value, not the
                                // local variable, is what the event carries.
                                Log.d("ttt", niName);
                                EventBus.getDefault().post(new NiNameEvent(niName));
                                Intent mIntent = new Intent(ModifyNickNameActivity.this, PersonalSettingsActivity.class);
                                startActivity(mIntent);//跳转到个人设置界面
                                finish();
                            } else if ("999997".equals(entity.get("status").getAsString())
                                    || "999998".equals(entity.get("status").getAsString())) {//还需要判断刷新token过期错误返回信息
                                // The "off" extra set to "1" is passed to LoginActivity, and this
                                // screen finishes so back does not return here.
                                Intent mIntent = new Intent(ModifyNickNameActivity.this, LoginActivity.class);
                                mIntent.putExtra("off", "1");
                                startActivity(mIntent);
                              finish();
                            }

                        }


                        @Override
                        public void onError(@NonNull Throwable e) {
                            // ExceptionHandle turns the throwable into a user-facing message, and
                            // no navigation happens on failure.
                            ToastUtils.showShortToast(ModifyNickNameActivity.this.getApplicationContext(), ExceptionHandle.handleException(e).message);
                            Log.d("tag",String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onComplete() {

                        }
                    };
                    // The request runs on a fresh thread while the callbacks run on the main
                    // thread, which the toasts and startActivity calls need.
                    mFlowable.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mObserver);



                }
                break;
        }
    }
}
