/*
 * Retrofit POST with no body that returns a HeadBean; the token goes into the Authorization header
 * exactly as passed.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.HeadBean;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface HeadApi {
    /**
     * Form encoding is left off because Retrofit rejects a form-encoded method that has no field.
     */
    @POST("app/member/getHeadImage")
    io.reactivex.Observable<HeadBean> getHeadImage(
            @Header("Authorization") String access_token);
}
