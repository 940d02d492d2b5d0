/*
 * Declares the Retrofit form POST that verifies and binds a bank card in a single request.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AddBankCardApi {
    /**
     * The reply stays a raw Gson JsonObject, so callers read its keys themselves.
     */
    @FormUrlEncoded@POST("app/bankCard/toVerifyAndBindBankCard")
    Observable<JsonObject> addBank(@Header("Authorization") String token, @FieldMap Map<String,String>map);
}
