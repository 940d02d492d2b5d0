/*
 * Declares the Retrofit request for the cancel path that, by its URL, is keyed on member id,
 * location id and status.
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
 * 取消车位收藏
 */

public interface CancelFavoriteParkingApi {
    /**
     * Callers put those values in the map as form fields, and the reply comes back as a raw
     * JsonObject.
     */
    @FormUrlEncoded @POST("app/member/cancelFavoriteParkingLocByMemberIdAndLocIdAndStatus") Observable<JsonObject> cancelFavorite(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
