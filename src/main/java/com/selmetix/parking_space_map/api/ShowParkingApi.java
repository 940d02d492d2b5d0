/*
 * Retrofit form POST that sends one locId field with the token header and parses the reply into a
 * ShowParkingBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ShowParkingBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ShowParkingApi {
    @FormUrlEncoded
    @POST("app/member/showParkingInfoByParkingLocId")
    io.reactivex.Observable<ShowParkingBean> showParking(
            @Header("Authorization") String access_token,
            @Field("locId") String locId);
}
