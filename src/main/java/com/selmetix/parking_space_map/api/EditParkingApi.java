/*
 * Declares the Retrofit request that edits a parking location's info.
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
 * 编辑车位
 */

public interface EditParkingApi {
    /**
     * The edited fields travel as url-encoded form fields from the map, and the reply is a raw
     * JsonObject.
     */
    @FormUrlEncoded @POST("app/member/editParkingLocInfo") Observable<JsonObject> editParking(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
