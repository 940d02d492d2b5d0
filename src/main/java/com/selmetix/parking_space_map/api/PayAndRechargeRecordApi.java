/*
 * Retrofit form POST for payment and recharge records. Field names and values come entirely from
 * the caller's map, and Retrofit URL-encodes them before sending.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.PayAndRechargeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PayAndRechargeRecordApi {
    @FormUrlEncoded
    @POST("app/member/getPayAndRechargeRecord")
    io.reactivex.Observable<PayAndRechargeBean> payAndRecharge(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
