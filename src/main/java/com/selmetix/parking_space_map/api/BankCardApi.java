/*
 * Declares the Retrofit request for the plain app/bankCard/add path, which is separate from the
 * verify-and-bind path in AddBankCardApi.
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
 * 添加银行卡
 */

public interface BankCardApi {
    /**
     * Map entries become form fields, and the reply is an untyped JsonObject.
     */
    @FormUrlEncoded @POST("app/bankCard/add") Observable<JsonObject> addBankcard(@Header("Authorization") String token,@FieldMap Map<String,String> map);
}
