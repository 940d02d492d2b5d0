/*
 * Declares the Retrofit request that binds a third-party account to the member.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 第三方账号绑定
 */

public interface BindingThirdAccountApi {
    /**
     * It sends form fields from the map together with the Authorization token. The JsonObject
     * reply is not mapped to a bean.
     */
    @FormUrlEncoded @POST("app/member/bindingThirdAccount") Observable<JsonObject> bindingThird(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
