/*
 * Declares the Retrofit request that deletes a parking space, which by its path is found through
 * its location id.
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
 * 删除车位
 */

public interface DeleteParkingApi {
    /**
     * The id goes in the map as a form field, the token goes in the header, and the reply is a raw
     * JsonObject.
     */
    @FormUrlEncoded @POST("app/member/deleteParkingByParkingLocId") Observable<JsonObject> delParking(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
