/*
 * Retrofit form POST to unBundlingThirdAccount that sends the map's fields with the token header
 * and returns a Gson JsonObject for the caller to read by member name.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UnBundlingThirdAccountApi {

    @FormUrlEncoded
    @POST("app/member/unBundlingThirdAccount")
    io.reactivex.Observable<JsonObject> unBundlingThird(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
