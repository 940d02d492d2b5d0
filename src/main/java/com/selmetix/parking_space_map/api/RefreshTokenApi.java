/*
 * Open form POST that sends a refresh_token field and returns a RefreshTokenBean; unlike the app/
 * calls, it sends no Authorization header.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.RefreshTokenBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RefreshTokenApi {

    @FormUrlEncoded
    @POST("open/app/member/refreshToken")
    io.reactivex.Observable<RefreshTokenBean> refreshToken(
            @Field("refresh_token")String refresh_token);
}
