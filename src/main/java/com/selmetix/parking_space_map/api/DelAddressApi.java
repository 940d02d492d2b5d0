/*
 * Declares the Retrofit request that deletes a delivery address.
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
 * 删除地址
 */

public interface DelAddressApi {
    /**
     * The address to delete is named by map entries sent as form fields, and the reply is an
     * untyped JsonObject.
     */
    @FormUrlEncoded @POST("app/member/addressDelete") Observable<JsonObject> delAddress(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
