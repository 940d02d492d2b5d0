/*
 * Declares the Retrofit request that edits a delivery address.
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
 * 编辑收货地址
 */

public interface EditAddressApi {
    /**
     * The changed address values go in the map as form fields, and the reply is an untyped
     * JsonObject.
     */
    @FormUrlEncoded @POST("app/member/addressEdit") Observable<JsonObject> editAddress(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
