/*
 * Retrofit form POST with the token header and map fields; the reply is left as a Gson JsonObject
 * rather than a typed bean.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParkingOnShelvesApi {
    @FormUrlEncoded
    @POST("app/member/parkingLocIsOnService")
    io.reactivex.Observable<JsonObject> onShelves(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);

}
