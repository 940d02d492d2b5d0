/*
 * Declares the Retrofit request that fetches deposit info as a DepositBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.DepositBean;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 押金信息
 */

public interface DepositInfoApi {
    /**
     * Only the Authorization header is sent, since this request has no form body.
     */
    @POST("app/member/getForDepositInfo") Observable<DepositBean> depositInfo(@Header("Authorization") String token);
}
