/*
 * Declares the Retrofit request that adds a parking space, authorised by the token header.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 添加车位
 */

public interface AddParkingApi {
    /**
     * The space details travel as form fields taken from the map, and the JsonObject reply is not
     * mapped to any bean.
     */
    @FormUrlEncoded @POST("app/member/addParking") Observable<JsonObject> addParking(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
