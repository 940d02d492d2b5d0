/*
 * Retrofit form POST that returns a ParkingListBean. The Observable is cold, so no request goes
 * out until something subscribes, and each subscription sends the request again.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ParkingListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParkingListApi {
    @FormUrlEncoded
    @POST("app/member/findAllParkingList")
    io.reactivex.Observable<ParkingListBean> parkingList(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
