/*
 * Retrofit form POST that sends one rechargeMoney field with the token header; the reply stays an
 * untyped Gson JsonObject, so callers read its members by name.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MoneyFromWithDrawsApi {
    @FormUrlEncoded
    @POST("app/pay/chargeMoneyFromWithDraws")
    io.reactivex.Observable<JsonObject> moneyFromWithDraws(
            @Header("Authorization") String access_token,
            @Field("rechargeMoney")String number);

}
