/*
 * send builds on call: call subscribes on a new thread and delivers on the main thread, and send
 * adds the status branches on top.
 */
package com.selmetix.parking_space_map.http.request;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.selmetix.parking_space_map.activity.LoginActivity;
import com.selmetix.parking_space_map.http.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 发出请求并按状态处理应答：10010 交给 ok，999997/999998 重新登录，其他状态提示服务器的 message，请求失败提示原因。
 * call 只管线程和请求失败的提示，应答原样交给调用者
 */
public final class Replies {

    private Replies() {
    }

    public static void send(Activity activity, Observable<JsonObject> request, Consumer<JsonObject> ok) {
        // If a reply has no numeric status, get or getAsInt throws inside the subscriber. RxJava
        // routes that to call's error consumer, so a missing status ends in the 未知错误 toast.
        send(activity, request, json -> json.get("status").getAsInt(), ok);
    }

    public static <T> void send(Activity activity, Observable<T> request, Function<T, Integer> status, Consumer<T> ok) {
        call(activity, request, reply -> {
            int code = status.apply(reply);
            if (10010 == code) {
                ok.accept(reply);
            } else if (999997 == code || 999998 == code) {
                activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("off", "1"));
            } else if (reply instanceof JsonObject) {
                ToastUtils.showShortToast(activity.getApplicationContext(), ((JsonObject) reply).get("message").getAsString());
            }
        });
    }

    /**
     * 在新线程发出请求，应答在主线程交给 reply；请求失败提示原因
     */
    public static <T> void call(Activity activity, Observable<T> request, Consumer<T> reply) {
        // Each call starts its own thread; moving delivery to the main thread lets reply start
        // activities and show toasts.
        request.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply, e -> ToastUtils.showShortToast(activity.getApplicationContext(), ExceptionHandle.handleException(e).message));
    }
}
