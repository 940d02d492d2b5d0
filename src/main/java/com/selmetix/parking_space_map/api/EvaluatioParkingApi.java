/*
 * Declares the Retrofit request that posts a comment on a parking space.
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
 * 评论车位
 */

public interface EvaluatioParkingApi {
    /**
     * The comment values go in the map as form fields alongside the Authorization token, and the
     * reply is an untyped JsonObject.
     */
    @FormUrlEncoded @POST("app/member/createAnCommentForParking") Observable<JsonObject> evaluatioParking(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
