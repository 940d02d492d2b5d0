/*
 * Declares the Retrofit request that creates an order and parses the reply into a CreateOrderBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.CreateOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 创建订单
 */

public interface CreateOrderApi {
    /**
     * The order fields go in the map. Because the Observable is cold, subscribing to it twice
     * posts the order twice.
     */
    @FormUrlEncoded @POST("app/member/createAnOrder") Observable<CreateOrderBean> createAnOrder(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
