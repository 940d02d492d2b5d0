/*
 * Declares the Retrofit request that fetches the address list as an AddressListBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.AddressListBean;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 地址列表
 */

public interface AddressListApi {
    /**
     * This POST has no form body, so only the Authorization header is sent.
     */
    @POST("app/member/address") Observable<AddressListBean> addressList(@Header("Authorization") String token);
}
