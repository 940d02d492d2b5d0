/*
 * Form POST under open/ with no Authorization header, sending map fields and returning the raw
 * Gson JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PreLoginApi {
    @FormUrlEncoded
    @POST("open/app/member/preLogin")
    io.reactivex.Observable<JsonObject> preLogin(
            @FieldMap Map<String, String> map);
}
