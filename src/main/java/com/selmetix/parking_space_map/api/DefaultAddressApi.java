/*
 * Declares the Retrofit request that switches the default delivery address through the
 * addressSwitch path.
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
 * 设置默认收货地址
 */

public interface DefaultAddressApi {
    /**
     * The declaration spans two lines only for layout. The map supplies the form fields, and the
     * reply is an untyped JsonObject.
     */
    @FormUrlEncoded @POST("app/member/addressSwitch") Observable<JsonObject> defaultAddress(@Header("Authorization") String token,
                                                                                            @FieldMap Map<String,String> map);
}
