/*
 * Retrofit form POST to unBundlingLockBindingNum that sends the map's fields and the token header
 * and returns an untyped JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UnBundlingLockApi {
    @FormUrlEncoded
    @POST("app/member/unBundlingLockBindingNum")
    io.reactivex.Observable<JsonObject> unBundlingLock(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);

}
