/*
 * Retrofit form POST to userCreateAnQuestion; the map holds the fields, the token goes in the
 * Authorization header, and the reply stays a JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SubmittedApi {
    @FormUrlEncoded
    @POST("app/member/userCreateAnQuestion")
    io.reactivex.Observable<JsonObject> submitted(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
