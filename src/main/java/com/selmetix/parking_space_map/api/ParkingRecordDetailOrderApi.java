/*
 * Retrofit form POST that sends a single orderId field with the token header and parses the reply
 * into a ParkingRecordDetailOrderBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ParkingRecordDetailOrderBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ParkingRecordDetailOrderApi {
    /**
     * A null orderId is dropped from the body instead of being sent.
     */
    @FormUrlEncoded
    @POST("app/member/getParkingRecordDetailOrderInfo")
    io.reactivex.Observable<ParkingRecordDetailOrderBean> parkingRecordDetailOrder(
            @Header("Authorization") String access_token,
            @Field("orderId") String orderId);

}
