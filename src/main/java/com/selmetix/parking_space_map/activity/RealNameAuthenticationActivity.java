/*
 * Runs the real-name verification page. A tap on the authorize button checks that the name and ID
 * number are filled in and that the ID number is well formed. It then shows a loading dialog,
 * refreshes the token, and sends a signed request with the stored access token as a Bearer header.
 * The server status decides the next step: save the verified state and go to deposit recharge,
 * send the user back to login when the token has expired, or show a toast. The dialog is closed in
 * onError or onComplete.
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
import com.selmetix.parking_space_map.api.UserAuthApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.PhoneNumUtil;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 实名认证页面
 */
public class RealNameAuthenticationActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.bt_authorization)
    Button mBtAuthorization;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.real_name_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_go_back, R.id.et_name, R.id.et_id_number, R.id.bt_authorization})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                // 隐藏键盘
               InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
               imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
               imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // 返回
                 finish();

                break;
            case R.id.bt_authorization:

                // These are final because the success observer stores name in preferences after
                // the request returns.
                final String name = mEtName.getText().toString().trim();
                final String IDNum = mEtIdNumber.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getApplicationContext(), "姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(IDNum)) {
                    ToastUtils.showShortToast(getApplicationContext(), "身份证号码不能为空");
                    return;
                }

                // The format check runs only after both fields are known to be non-empty, so
                // isIDCard always receives text.
                if (PhoneNumUtil.isIDCard(IDNum)==false){
                    ToastUtils.showShortToast(getApplicationContext(), "身份证号码格式不正确");
                    return;
                }


                // Created per tap and closed by the observer's onError or onComplete, whichever
                // ends the request.
                final LoadingDialog loadingDialog = new LoadingDialog(RealNameAuthenticationActivity.this);
                loadingDialog.setInterceptBack(false);
                loadingDialog.setLoadingText("认证中");
                loadingDialog.show();
                //刷新令牌
                RefreshToken.refresh(this);

                // The token is read after the refresh call. The stored value may carry extra parts
                // after a ';', and only the part before the first ';' is used as the access token.
                String tokenInfo = SharedPreferenceUtils.getStringData("access_token", "");
                String[] split = tokenInfo.split(";");
                String access_token = split[0];

                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("idCard", IDNum);
                // The signature covers only the name and idCard entries plus the token, because
                // "sign" is added to the map after it is computed.
                String md5 = MD5Util.MD5(map, access_token);
                map.put("sign", md5);


                final UserAuthApi apiService = RetrofitClient.builder(UserAuthApi.class);
                // The same token is sent twice: as the Bearer header and, indirectly, through the
                // signature.
                Observable<JsonObject> jsonObjectObservable = apiService.userAuth("Bearer "+access_token, map);
                jsonObjectObservable.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject jsonObject) {
                                Log.d("tag", jsonObject +"");
                                // getAsString returns the status text with no JSON quoting,
                                // whether the server sends it as a string or as a number.
                                String status = jsonObject.get("status").getAsString();
                                if ("900000".equals(status)) {
                                    ToastUtils.showShortToast(getApplicationContext(), "认证成功");
                                    //更新本地保存的用户信息数据
                                    SharedPreferenceUtils.setStringData("realname",name);
                                    SharedPreferenceUtils.getIntData("idCard_auth", -2);
                                    SharedPreferenceUtils.setIntData("idCard_auth",1);
                                  //认证成功后跳转到"保证金充值"界面
                                 startActivity(new Intent(RealNameAuthenticationActivity.this,DepositRechargeActivity.class));
                                 // Finishing removes this page from the back stack, so Back from
                                 // deposit recharge does not return to the form.
                                 finish();

                                } else if("999997".equals(jsonObject.get("status").getAsString())||"999998".equals(jsonObject.get("status").getAsString())){
                                    startActivity(new Intent(RealNameAuthenticationActivity.this, LoginActivity.class).putExtra("off","1"));// off=1标志位表示令牌过期了！

                                }else if("999997".equals(jsonObject.get("status").toString())||"999998".equals(jsonObject.get("status").toString())){
                                    startActivity(new Intent(RealNameAuthenticationActivity.this, LoginActivity.class).putExtra("off","1"));// off=1标志位表示令牌过期了！

                                } else if("900008".equals(jsonObject.get("status").getAsString())){
                                    ToastUtils.showShortToast(getApplicationContext(), "认证失败,身份证号和姓名不匹配");

                                } else if("900007".equals(jsonObject.get("status").toString())){
                                    ToastUtils.showShortToast(getApplicationContext(), "您的身份证已经认证过了，不需要重复认证了");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                //关闭显示框
                                loadingDialog.close();
                                Log.d("tag", String.valueOf(e.getMessage()));
                                // ExceptionHandle turns the throwable into a message for the user,
                                // while the raw message is only logged.
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);

                            }

                            @Override
                            public void onComplete() {
                                //关闭显示框
                                loadingDialog.close();
                            }
                        });

                break;
        }
    }
}
