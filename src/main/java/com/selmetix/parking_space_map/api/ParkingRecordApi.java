/*
 * Retrofit form POST for parking records by registered phone. The token is sent exactly as given,
 * so any scheme prefix must already be in the string.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ParkingRecordMode;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParkingRecordApi   {
    @FormUrlEncoded
    @POST("app/member/findAllParkingRecordByRegisterPhone")
    io.reactivex.Observable<ParkingRecordMode> parkingRecord(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
