/*
 * Retrofit form POST to userAuth that sends the map's fields with the token header; the reply is
 * an untyped Gson JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserAuthApi {
    @FormUrlEncoded
    @POST("app/member/userAuth")
    io.reactivex.Observable<JsonObject> userAuth(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
