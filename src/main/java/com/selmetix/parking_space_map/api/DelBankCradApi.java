/*
 * Declares the Retrofit request that deletes a bank card.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DelBankCradApi {
    /**
     * The card is identified by map entries sent as form fields with the token, and the reply is a
     * raw JsonObject.
     */
    @FormUrlEncoded@POST("app/bankCard/deleteBankCard") Observable<JsonObject> delBankCard(@Header("Authorization") String token, @FieldMap Map<String,String>map);
}
