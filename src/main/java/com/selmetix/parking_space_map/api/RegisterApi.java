/*
 * Open form POST for registration without a token header; map entries become the fields, and the
 * reply stays a Gson JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApi {
    @FormUrlEncoded
    @POST("open/app/member/register")
    io.reactivex.Observable<JsonObject> register(
            @FieldMap Map<String, String> map);
}
