/*
 * Declares the Retrofit request for the member's income and withdrawal records and parses the
 * reply into an IncomeListBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.IncomeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 累计收益
 */

public interface AccumulatedIncomeApi {
    /**
     * Each map entry is sent as one url-encoded form field beside the Authorization token, and the
     * request only goes out when the Observable is subscribed.
     */
    @FormUrlEncoded @POST("app/member/getIncomeAndWithDrawsRecord") Observable<IncomeListBean> incomeList(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
