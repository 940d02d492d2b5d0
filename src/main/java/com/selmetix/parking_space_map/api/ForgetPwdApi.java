/*
 * Declares the Retrofit request that resets the login password through an open/ path.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 忘记密码
 */

public interface ForgetPwdApi {
    /**
     * No Authorization header is taken, so the map's form fields are the whole request.
     */
    @FormUrlEncoded @POST("open/app/member/forgotPassword") Observable<JsonObject> forgetPwd(@FieldMap Map<String,String> map);
}
