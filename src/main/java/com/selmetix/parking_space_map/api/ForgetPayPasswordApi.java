/*
 * Declares the Retrofit request that resets the payment password through the forgetPayPassword
 * path.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ForgetPayPasswordApi {
    /**
     * Unlike the login-password reset, it requires the Authorization token. The map supplies the
     * form fields.
     */
    @FormUrlEncoded@POST("app/member/forgetPayPassword")Observable<JsonObject> forgetPayPassword(@Header("Authorization") String token,@FieldMap Map<String,String>map);
}
