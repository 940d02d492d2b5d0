/*
 * Retrofit form POST to selectRoundParkingLoc that sends the map's fields with the token in the
 * Authorization header and parses the reply into a FindParkingLocBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.FindParkingLocBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SelectParkingLocApi {
    @FormUrlEncoded
    @POST("app/member/selectRoundParkingLoc")
    io.reactivex.Observable<FindParkingLocBean> findParking(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);


}
