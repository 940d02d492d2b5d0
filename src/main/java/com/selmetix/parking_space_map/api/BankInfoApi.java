/*
 * Declares the Retrofit request that looks up bank information and parses the reply into a
 * BankCardBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.BankCardBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 银行卡信息
 */

public interface BankInfoApi {
    /**
     * The lookup values go in the map as url-encoded form fields, and the token goes in the
     * Authorization header.
     */
    @FormUrlEncoded @POST("app/bankCard/getBankInfo") Observable<BankCardBean> getBankInfo(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
