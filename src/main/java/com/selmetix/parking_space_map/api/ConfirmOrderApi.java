/*
 * Declares the Retrofit request that confirms an order through the confirmAnOrder endpoint.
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
 * 确认完成订单
 */

public interface ConfirmOrderApi {
    /**
     * The order values go in the map as form fields and the token goes in the Authorization
     * header. The reply is raw JSON.
     */
    @FormUrlEncoded @POST("app/member/confirmAnOrder") Observable<JsonObject> confirmAnOrder(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
