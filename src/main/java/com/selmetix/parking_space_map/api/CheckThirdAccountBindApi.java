/*
 * Declares the Retrofit request that checks for a bound third-party account and parses the answer
 * into a ThirdBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ThirdBean;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 判断是否存在第三方绑定账号
 */

public interface CheckThirdAccountBindApi {
    /**
     * This POST has no form body, so only the Authorization header is sent.
     */
    @POST("app/member/checkThirdAccountBind") Observable<ThirdBean> checkThirdAccount(@Header("Authorization") String token);
}
