/*
 * Retrofit form POST to withDrawsMoney that sends map fields with the token header; failures
 * arrive through the Observable's error signal, not the returned value.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WithDrawsApi {
    @FormUrlEncoded
    @POST("app/pay/withDrawsMoney")
    io.reactivex.Observable<JsonObject> withDrawsMoney(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
