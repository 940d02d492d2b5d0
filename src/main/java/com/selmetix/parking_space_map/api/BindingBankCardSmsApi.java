/*
 * Declares the Retrofit request for the getBindingBankCardSms endpoint of the bank card API.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BindingBankCardSmsApi {
    /**
     * Map entries become url-encoded fields and the token travels in the Authorization header. The
     * reply is raw JSON.
     */
    @FormUrlEncoded @POST("app/bankCard/getBindingBankCardSms") Observable<JsonObject> getSms(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
