/*
 * Open form POST to the SMS validation path that sends the map's fields with no token header and
 * returns a raw JsonObject.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ValidationSMSApi {
    @FormUrlEncoded
    @POST("open/sms/validation")
    io.reactivex.Observable<JsonObject> validationSMS(
            @FieldMap Map<String, String> map);
}
