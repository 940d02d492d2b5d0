/*
 * Declares the Retrofit request that marks a parking location as a favourite.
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
 * 添加收藏
 */

public interface AddCollectApi {
    /**
     * Form fields come from the map and the token travels in the Authorization header. The reply
     * is an untyped JsonObject.
     */
    @FormUrlEncoded @POST("app/member/toFavoriteAnParkingLoc") Observable<JsonObject> addCollect(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
