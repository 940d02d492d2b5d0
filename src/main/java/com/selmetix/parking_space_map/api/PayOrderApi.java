/*
 * Retrofit form POST that pays an order; the map supplies all fields, and callers must read the
 * untyped JsonObject reply by member name.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PayOrderApi {
    @FormUrlEncoded
    @POST("app/pay/payForAnOrder")
    io.reactivex.Observable<JsonObject> payOrder(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);

}
