/*
 * Retrofit form POST to rechargeMoneyForWallet, sending map fields with the token header and
 * parsing the reply into a RechargeMoneyBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.RechargeMoneyBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RechargeMoneyApi {
    @FormUrlEncoded
    @POST("app/pay/rechargeMoneyForWallet")
    io.reactivex.Observable<RechargeMoneyBean> recharge(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
