/*
 * Retrofit form POST that updates the phone number; the map supplies the fields, and a null key or
 * value in it makes Retrofit throw before sending.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UpdatePhoneNumApi {
    @FormUrlEncoded
    @POST("app/member/updatePhoneNum")
    io.reactivex.Observable<JsonObject> updatePhone(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);


}
