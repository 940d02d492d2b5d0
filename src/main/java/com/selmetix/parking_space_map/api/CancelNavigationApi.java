/*
 * Declares the Retrofit request that cancels navigation to a destination, identified by a single
 * order id.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 取消导航
 */

public interface CancelNavigationApi {
    @FormUrlEncoded @POST("app/member/cancelNavigationForDestination") Observable<JsonObject> cancelNavigation(@Header("Authorization") String token,@Field("orderId") String orderId);
}
