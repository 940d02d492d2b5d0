/*
 * Renews the access token when its age falls between one and two hours, by calling the server
 * through RxJava. The stored value has the form "token;creationMillis" under access_token, with
 * the refresh token kept under refresh_token. A successful reply overwrites both in the same form.
 * With no stored token, or on certain server statuses, it opens the login screen instead.
 */
package com.selmetix.parking_space_map.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.activity.RegisterLoginActivity;
import com.selmetix.parking_space_map.api.RefreshTokenApi;
import com.selmetix.parking_space_map.bean.RefreshTokenBean;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;
import com.selmetix.parking_space_map.http.request.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * @Describe：刷新Token
 */
public class RefreshToken {
    /**
     * Static, so it keeps the last parsed creation time across calls; only refresh writes it.
     */
    private static long createTime;
    public static void refresh(final Context context) {
        String access_token_info = SharedPreferenceUtils.getStringData("access_token", "");
        if (TextUtils.isEmpty(access_token_info)) {
            // No stored token means nothing to renew, so the login screen opens.
            context.startActivity(new Intent(context, RegisterLoginActivity.class));
        } else {
            // Expects the "token;millis" form written in onNext; without a semicolon access[1]
            // throws, and a non-numeric second part makes Long.valueOf throw.
            String[] access = access_token_info.split(";");
            String access_token = access[0];
            long currentTime = new Date().getTime(); //当前时间
            createTime = Long.valueOf(access[1]);//token创建的时间
            Log.d("tag", "" + createTime);
            Log.d("tag", "" + currentTime);
            String refresh_token = SharedPreferenceUtils.getStringData("refresh_token", "");
            // Refreshes only strictly inside (createTime+1h, createTime+2h): created at 0 ms, a
            // call at 5,400,000 ms refreshes, while calls at or before 3,600,000 ms or at or after
            // 7,200,000 ms do nothing.
            if (createTime + (1000 * 60 * 60) < new Date().getTime() && new Date().getTime() < createTime + (1000 * 60 * 60 * 2)) {
                RefreshTokenApi refreshTokenApi = RetrofitClient.builder(RefreshTokenApi.class);
                Observable<RefreshTokenBean> refreshToken = refreshTokenApi.refreshToken(refresh_token);
                // The request runs on a new thread, and results arrive on the main thread so
                // onNext can start activities and onError can show a toast.
                refreshToken.subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<RefreshTokenBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull RefreshTokenBean refreshTokenBean) {
                                Log.d("tag", refreshTokenBean.toString());
                                int status = refreshTokenBean.getStatus();
                                // 10010 counts as success; statuses other than this and the two
                                // below are ignored, and the stored tokens stay as they were.
                                if (status == 10010) {
                                    long timestamp = refreshTokenBean.getTimestamp();
                                    String token = refreshTokenBean.getTokenInfo().getAccess_token();
                                    String refresh_token = refreshTokenBean.getTokenInfo().getRefresh_token();

                                    // Written in the same "token;timestamp" form that refresh
                                    // parses, so the next window is measured from the server's
                                    // timestamp.
                                    SharedPreferenceUtils.setStringData("access_token", token + ";" + timestamp);
                                    SharedPreferenceUtils.setStringData("refresh_token", refresh_token);
                                } else if (999998 == status || 999997 == status) {
                                    // Sends the user to login with extra off set to "1".
                                    context.startActivity(new Intent(context, RegisterLoginActivity.class).putExtra("off", "1"));
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Errors only show a toast and log; stored tokens are left
                                // untouched.
                                ToastUtils.showShortToast(context, ExceptionHandle.handleException(e).message);
                                Log.d("tag", String.valueOf(e.getMessage()));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }
}
