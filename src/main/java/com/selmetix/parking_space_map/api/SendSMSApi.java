/*
 * Open form POST to the SMS send path with no token header; the fields come from the map, and the
 * reply is a JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendSMSApi {
    @FormUrlEncoded
    @POST("open/sms/send")
    io.reactivex.Observable<JsonObject> sendSMS(
            @FieldMap Map<String, String> map);
}
