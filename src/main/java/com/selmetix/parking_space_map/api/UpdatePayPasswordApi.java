/*
 * Retrofit form POST that updates the pay password, sending the map's entries as URL-encoded body
 * fields with the token header and returning a JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UpdatePayPasswordApi {
    @FormUrlEncoded
    @POST("app/member/updatePayPassword")
    io.reactivex.Observable<JsonObject> updatePayPassword(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
