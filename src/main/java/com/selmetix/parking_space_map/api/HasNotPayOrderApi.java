/*
 * Declares two Retrofit requests to the same hasNotPayOrder path that differ only in the type the
 * reply is parsed into.
 */
package com.selmetix.parking_space_map.api;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.parking_space_map.bean.NotPayOrderMode;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 是否存在未支付的订单
 */

public interface HasNotPayOrderApi {
    /**
     * This variant is parsed into the typed NotPayOrderMode bean and carries only the
     * Authorization header.
     */
    @POST("app/member/hasNotPayOrder") Observable<NotPayOrderMode> hasNotPayOrder(@Header("Authorization")String token);
    /**
     * This variant yields a fastjson JSONObject rather than Gson's JsonObject, so the converter
     * given to Retrofit must handle that type.
     */
    @POST("app/member/hasNotPayOrder") Observable<JSONObject> hasNotPayOrder2(@Header("Authorization")String token);

}
