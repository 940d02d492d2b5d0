/*
 * Declares the Retrofit request that posts push registration details to the insertJPushInfo
 * endpoint.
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
 * 更新极光推送ID
 */

public interface AddJPushApi {
    /**
     * This call needs the Authorization token. The map's entries form the url-encoded body, and
     * the reply is a raw JsonObject.
     */
    @FormUrlEncoded@POST("app/menber/insertJPushInfo") Observable<JsonObject> addJPush(@Header("Authorization") String token,@FieldMap Map<String,String>map);
}
