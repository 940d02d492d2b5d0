/*
 * Declares the Retrofit request for a deposit recharge and parses the answer into a
 * RechargeMoneyBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.RechargeMoneyBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 押金充值
 */

public interface DepositApi {
    /**
     * The recharge values go in the map as url-encoded form fields beside the Authorization token.
     */
    @FormUrlEncoded @POST("app/pay/rechargeByAllWayForDeposit") Observable<RechargeMoneyBean> deposit(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
