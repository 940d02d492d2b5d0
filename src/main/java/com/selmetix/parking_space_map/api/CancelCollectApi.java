/*
 * Declares the Retrofit request that cancels a favourite through the cancelThisFavoriteParkingLoc
 * path.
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
 * 取消收藏
 */

public interface CancelCollectApi {
    /**
     * The favourite to cancel is given by map fields. CancelFavoriteParkingApi posts to a
     * different cancel path.
     */
    @FormUrlEncoded @POST("app/member/cancelThisFavoriteParkingLoc") Observable<JsonObject> cancelCollect(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
