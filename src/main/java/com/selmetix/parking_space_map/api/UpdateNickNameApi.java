/*
 * Retrofit form POST that updates the nickname; all fields come from the map, and the caller reads
 * the raw JsonObject reply.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UpdateNickNameApi {

    @FormUrlEncoded
    @POST("app/member/updateNickname")
    io.reactivex.Observable<JsonObject> updateNickName(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
