/*
 * Declares the Retrofit request that sets the default bank card.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DefaultBankCardApi {
    /**
     * The card selection is sent through the map as form fields with the Authorization token, and
     * the reply stays raw JSON.
     */
    @FormUrlEncoded@POST("app/bankCard/setDefaultBankCard") Observable<JsonObject> setDefaultBankCard(@Header("Authorization") String token, @FieldMap Map<String,String>map);
}
