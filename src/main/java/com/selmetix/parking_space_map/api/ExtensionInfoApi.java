/*
 * Declares the Retrofit request that fetches the member's extension info as an ExtensionInfoBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ExtensionInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 推广信息
 */

public interface ExtensionInfoApi {
    /**
     * This request has no form body, so only the Authorization header is sent.
     */
    @POST("app/member/getTMemberExtensionInfo") Observable<ExtensionInfoBean> getExtensionInfo(@Header("Authorization") String token);
}
