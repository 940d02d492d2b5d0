/*
 * Retrofit form POST that updates the password; like the other app/ calls, it takes the caller's
 * access token for the Authorization header.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UpdatePasswordApi {
    @FormUrlEncoded
    @POST("app/member/updatePassword")
    io.reactivex.Observable<JsonObject> updatePassWord(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
