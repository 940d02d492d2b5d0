/*
 * Declares the Retrofit request that fetches a parking record's detailed order info as a
 * DetailOrderBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.DetailOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DetailOrderInfoApi {
    /**
     * The record is selected by map entries sent as form fields, and the token travels in the
     * Authorization header.
     */
    @FormUrlEncoded @POST("app/member/getParkingRecordDetailOrderInfo") Observable<DetailOrderBean> getDetailOrder(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
