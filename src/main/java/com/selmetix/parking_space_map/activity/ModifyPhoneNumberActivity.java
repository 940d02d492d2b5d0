/*
 * Changes the phone number bound to the account through local checks and two chained server calls.
 * The get-code button validates the new number, starts a countdown on itself and asks the SMS
 * service to send a code. The submit button compares an MD5 digest of the typed login password
 * with the digest kept in shared preferences and checks that all fields are filled in. It then
 * shows a loading dialog and validates the SMS code; only a 900000 reply starts the second
 * request, which sends the new number signed with the stored access token. A 10010 reply to that
 * saves the returned tokens and the number, then closes the screen.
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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.api.SendSMSApi;
import com.selmetix.parking_space_map.api.UpdatePhoneNumApi;
import com.selmetix.parking_space_map.api.ValidationSMSApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.CountDownTimerUtils;
import com.selmetix.parking_space_map.utils.MD5;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Validator;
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
 * 个人设置管理页面中的一个子界面,用来更改手机号的Activity
 */
public class ModifyPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.iv_go_back)
    ImageView mIvGoBack;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.et_new_phone)
    EditText mEtNewPhone;
    @BindView(R.id.et_identifying_code)
    EditText mEtIdentifyingCode;
    @BindView(R.id.bt_get)
    Button mBtGet;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    private String mPhone;
    boolean isNoCanClick=false;
    @Override
    protected int getLayoutId() {
        return R.layout.modify_phone_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The three text fields are listed too, but only the back, get and submit ids have cases, so
     * taps on the fields do nothing here.
     */
    @OnClick({R.id.iv_go_back, R.id.bt_get, R.id.bt_submit,R.id.et_new_phone,R.id.et_identifying_code,R.id.et_login_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                //返回则销毁此Activity
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Uses the clicked view's window token so the keyboard is hidden before the
                // activity finishes.
                mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.bt_get:
                //点击获取验证码,发送验证码

                String phone = mEtNewPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getApplicationContext(), "手机号不能为空");
                }else {
                    // Checks run in order: empty first, then Validator.isMobile; the countdown and
                    // request start only when both pass.
                    if (!Validator.isMobile(phone)){
                    ToastUtils.showShortToast(this, "请输入正确手机号");
                    } else {//1 六十秒倒计时
                        // Started before the request is sent, so the button counts down whether or
                        // not the SMS request later succeeds.
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mBtGet, 60000, 1000);
                        mCountDownTimerUtils.start();
                        //2 网络请求发送验证码
                        Map<String, String> mMap = new HashMap<String, String>();
                        // The send request carries no token or sign; it is a plain map of method
                        // name, mobile number and product name.
                        mMap.put("methods", "common");
                        mMap.put("mobile", phone);
                        mMap.put("product", "车位地图");
                        Log.e("MMM", "onClick: param-->" + JSON.toJSONString(mMap));
                        SendSMSApi mApi = RetrofitClient.builder(SendSMSApi.class);
                        Observable<JsonObject> mFlowable = mApi.sendSMS(mMap);
                        final Observer mObserver = new Observer<JsonObject>() {

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull JsonObject entity) {
                                Log.i("MMM", "status==" + entity.get("status").toString());
                                // Any status other than 900000 gets the same failure toast; the
                                // countdown keeps running either way.
                                if ("900000".equals(entity.get("status").toString())) {
                                    ToastUtils.showShortToast(getApplicationContext(), "发送成功");
                                } else {
                                    ToastUtils.showShortToast(getApplicationContext(), "验证码发送失败");
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Network or parsing failures show the message built by
                                // ExceptionHandle instead of the generic failure toast.
                                ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                Log.i("MMM","error="+e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        };
                        // Network work runs on a new thread while the callbacks run on the main
                        // thread where toasts are shown.
                        mFlowable.subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(mObserver);

                    }
                }
                break;
                //3提交验证码 和密码
            case R.id.bt_submit:
                //判断密码是否匹配

                String loginPwd = mEtLoginPwd.getText().toString().trim();//输入的密码
                String newPhone = mEtNewPhone.getText().toString().trim();
                // Values are read once here; edits made while the requests run do not change what
                // is submitted.
                String identifyingCode = mEtIdentifyingCode.getText().toString().trim();
                //从sp中读取密码的摘要
                String password = SharedPreferenceUtils.getStringData("password", "");

                // The digest check comes first, so the empty-field messages below are reached only
                // after the password digest matches.
                if (!MD5.GetPasswordMD5(loginPwd).equalsIgnoreCase(password)){
                    ToastUtils.showShortToast(getApplicationContext(),"登录密码错误,请重新输入");
                }else {
                //密码不为空
                    if (TextUtils.isEmpty(loginPwd)){
                        ToastUtils.showShortToast(getApplicationContext(),"登录密码不能为空");
                        }else {
                        //手机号是否为空
                        if (TextUtils.isEmpty(newPhone)){
                            ToastUtils.showShortToast(getApplicationContext(),"新手机号不能为空");
                            }else {
                            //验证码是否为空
                            if (TextUtils.isEmpty(identifyingCode)){
                                ToastUtils.showShortToast(getApplicationContext(),"验证码不能为空");
                            }else {
                                // Called before the stored token is read, so the value read next
                                // is whatever preferences hold after this call.
                                RefreshToken.refresh(ModifyPhoneNumberActivity.this);
                                //获取access_token
                                String stringData = SharedPreferenceUtils.getStringData("access_token", "");
                                // The stored value is "token;timestamp", so for "abc;1500" the
                                // token sent later is "abc".
                                String[] split = stringData.split(";");
                                String access_token = split[0];
                                //开启全局loading的dialog;防止用户重复
                                final LoadingDialog loadingDialog=new LoadingDialog(this);
                                // Back presses are not intercepted while the dialog shows; the
                                // dialog is the guard against repeated submits.
                                loadingDialog.setInterceptBack(false);
                                loadingDialog.show();

                                //1 验证验证码
                                String code = mEtIdentifyingCode.getText().toString().trim();
                                // The code read here matches identifyingCode above; it is put
                                // under the "product" key next to the new number.
                                Map<String, String> mMap1 = new HashMap<String, String>()
                                ;
                                mMap1.put("methods", "common");
                                mMap1.put("mobile", newPhone);
                                mMap1.put("product", code);
                                Log.e("MMM", "onClick: "+ JSON.toJSONString(mMap1));
                                ValidationSMSApi mApi = RetrofitClient.builder(ValidationSMSApi.class);
                                // This first call only checks the code; the number change is
                                // requested from inside its success branch.
                                Observable<JsonObject> validationSMS = mApi.validationSMS(mMap1);
                                final Observer mObserver = new Observer<JsonObject>() {

                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull JsonObject entity) {
                                        Log.e("MMM", "onNext: "+ entity.get("status").toString());
                                        // Each branch that ends the chain closes the dialog first,
                                        // so the user can act again after 900006 or 900007.
                                        if ("900006".equals(entity.get("status").toString())){
                                            loadingDialog.close();
                                            ToastUtils.showShortToast(getApplicationContext(),"验证码不匹配");
                                        }else if ("900007".equals(entity.get("status").toString())){
                                            loadingDialog.close();
                                            ToastUtils.showShortToast(getApplicationContext(),"验证码已经过期");
                                        }else if ("900000".equals(entity.get("status").toString())){

                                            //2 提交新手机号
                                            loadingDialog.close();
                                            // newPhone and access_token are used inside this
                                            // callback, so both must stay effectively final in the
                                            // enclosing method.
                                            Map<String,String> mMap=new HashMap<String,String>();
                                            mMap.put("newPhone",newPhone);
                                            // The sign is computed over the map holding only
                                            // newPhone and is added afterwards, so it does not
                                            // cover itself.
                                            String MD5 = MD5Util.MD5(mMap, access_token);
                                            mMap.put("sign",MD5);
                                            Log.e("MMM", "onNext: ****"+JSON.toJSONString(mMap) );

                                            UpdatePhoneNumApi mApi1 = RetrofitClient.builder(UpdatePhoneNumApi.class);
                                            // The token is sent with the "Bearer " prefix while
                                            // the signed map carries the new number.
                                            Observable<JsonObject> upadatePhone = mApi1.updatePhone("Bearer "+access_token, mMap);
                                            //subscriber订阅
                                            final Observer mObserver = new Observer<JsonObject>() {

                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {

                                                }

                                                @Override
                                                public void onNext(@NonNull JsonObject entity) {
                                                    Log.e("MMM", "onNext: "+"最终反馈状态"+entity.get("status").toString()+"message="+entity.get("message"));
                                                   //若提交正确则更新token并关闭当前页面
                                                    if ("10010".equals(entity.get("status").getAsString())){//token验证正确
                                                        // The loading dialog was already closed before this
                                                        // request, so closing it here and again in
                                                        // onComplete repeats the call.
                                                        loadingDialog.close();
                                                        ToastUtils.showShortToast(getApplicationContext(),"手机号更改成功");
                                                        //获取更改手机号后的token;并更新保存
                                                        String tokenInfoString=entity.get("tokenInfo").toString();
                                                        // tokenInfo's JSON text from Gson is re-parsed by
                                                        // fastjson into a map to read the new tokens.
                                                        HashMap<String, Object> infoMap = JSON.parseObject(tokenInfoString, HashMap.class);
                                                        String access_token = infoMap.get("access_token").toString();
                                                        String refresh_token = infoMap.get("refresh_token").toString();
                                                        // The (int) cast unboxes an Integer from the map; a
                                                        // value parsed as any other type would throw
                                                        // ClassCastException.
                                                        int expires_in = (int)infoMap.get("expires_in");

                                                        //保存refresh_token以及access_token
                                                        SharedPreferenceUtils.setStringData("access_token",access_token+";"+entity.get("timestamp").getAsLong());//RefreshToken读取的是token;创建时间
                                                        // Saving uses the same "token;timestamp" form that
                                                        // the split above reads, so the next request picks
                                                        // up the new token.
                                                        SharedPreferenceUtils.setStringData("refresh_token",refresh_token);
                                                        // The new number is stored under "phoneNum" only
                                                        // after the server accepts the change.
                                                        SharedPreferenceUtils.setStringData("phoneNum",newPhone);

                                                        //finish当前activity
                                                        finish();
                                                    }else if ("999997".equals(entity.get("status").getAsString())||
                                                            "999998".equals(entity.get("status").getAsString())){//还需要判断刷新token过期错误返回信息
                                                        // Statuses 999997 and 999998 open LoginActivity with
                                                        // "off" set to "1"; this screen is not finished
                                                        // here, so it stays on the stack.
                                                        Intent mIntent=new Intent(ModifyPhoneNumberActivity.this, LoginActivity.class);
                                                        mIntent.putExtra("off","1");
                                                        startActivity(mIntent);
                                                    }else if ("10001".equals(entity.get("status").getAsString())){
                                                        // Status 10001 only shows a toast; the screen stays
                                                        // open so the user can enter another number.
                                                        ToastUtils.showShortToast(getApplicationContext(),"此手机号在该平台已经注册,不能更换");
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    // Closes the dialog on failure so the screen is not
                                                    // left blocked, then shows the message from
                                                    // ExceptionHandle.
                                                    if (loadingDialog!=null){
                                                        loadingDialog.close();
                                                    }
                                                    Log.e("MMM", "onError:********** "+e.getMessage());
                                                    ToastUtils.showShortToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                                                }

                                                @Override
                                                public void onComplete() {
                                                   // Runs after onNext on normal completion, so every
                                                   // status of the update reply ends with the dialog
                                                   // closed.
                                                   loadingDialog.close();
                                                }
                                            };
                                            upadatePhone.subscribeOn(Schedulers.newThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(mObserver);

                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        // A failed validation call ends the chain here, so the
                                        // dialog is closed before the error toast.
                                        if (loadingDialog!=null){
                                            loadingDialog.close();
                                        }
                                        ToastUtils.showShortToast(getApplicationContext(),  ExceptionHandle.handleException(e).message);
                                        Log.e("MMM", "onError: "+e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                };
                                // Subscribing starts the whole chain; the update request is
                                // created only when this call replies with 900000.
                                validationSMS.subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(mObserver);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Parses a fixed token JSON with the same fastjson steps used after a successful update and
     * logs each extracted field.
     */
    private void testData() {
        String tokenJson="{\"access_token\":\"<ACCESS_TOKEN>\",\"refresh_token\":\"<REFRESH_TOKEN>\",\"expires_in\":7200,\"refresh_expires_in\":604800}\n";
        HashMap<String, Object> infomap = JSON.parseObject(tokenJson, HashMap.class);
        Log.e("MMM", "onNext: token--->"+JSON.toJSONString(infomap));
        String access_token = infomap.get("access_token").toString();
        String refresh_token = infomap.get("refresh_token").toString();
        Log.e("MMM", "testData: "+access_token+"**************"+refresh_token);
        // The JSON holds 7200 for expires_in, so the (int) cast here reads 7200 from the parsed
        // map.
        int expires_in = (int)infomap.get("expires_in");
        Log.e("MMM", "testData:****** "+access_token+"*************"
                +refresh_token+"************"+expires_in);
    }
}
