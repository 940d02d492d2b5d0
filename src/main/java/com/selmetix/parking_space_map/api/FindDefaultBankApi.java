/*
 * Declares the Retrofit request that looks up the default bank card as a DefaultBankBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.DefaultBankBean;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FindDefaultBankApi {
    /**
     * No fields are posted, so the token header is the only input.
     */
    @POST("app/bankCard/selectDefaultBankByPhone") Observable<DefaultBankBean> findDefaultBank(@Header("Authorization") String token);
}
