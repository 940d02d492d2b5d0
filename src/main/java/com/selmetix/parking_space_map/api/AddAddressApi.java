/*
 * Declares the Retrofit request that adds a delivery address and returns the reply as an untyped
 * Gson JsonObject.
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
 * 添加收货地址
 */

public interface AddAddressApi {
    /**
     * The caller supplies the address values in the map, and each entry becomes one form field.
     */
    @FormUrlEncoded @POST("app/member/addressAdd") Observable<JsonObject> addAddress(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
