/*
 * Retrofit form POST that sets the pay password; Retrofit form-encodes the map's fields into the
 * request body, not the URL, and sends the token header with them.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SetPayPasswordApi {

    @FormUrlEncoded
    @POST("app/member/setPayPassword")
    io.reactivex.Observable<JsonObject> setPayPassword(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
