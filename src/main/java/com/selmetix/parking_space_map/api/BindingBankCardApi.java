/*
 * Declares the Retrofit request for the bindingBankCard endpoint, which posts form fields along
 * with the token.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BindingBankCardApi {
    /**
     * The reply is left as a Gson JsonObject for the caller to inspect.
     */
    @FormUrlEncoded@POST("app/bankCard/bindingBankCard") Observable<JsonObject> baningBankCard(@Header("Authorization") String token,@FieldMap Map<String,String>map);
}
