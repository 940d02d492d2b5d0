/*
 * Declares the Retrofit request that checks whether a lock binding number is unique.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 校验锁号是否绑定
 */

public interface CheckLockBindingApi {
    /**
     * The number is sent as the only form field, lockBindNumber, and the caller interprets the
     * JsonObject reply.
     */
    @FormUrlEncoded @POST("app/member/checkLockBindingNumIsUnique") Observable<JsonObject> checkLockBinding(@Header("Authorization") String token,@Field("lockBindNumber") String lockBindNumber);
}
