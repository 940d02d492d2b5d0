/*
 * Retrofit form POST to showAllCouponByPhone that returns a MyCardBean; map entries become form
 * fields, and a null key or value in the map makes Retrofit throw.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.MyCardBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MyCardApi {
    @FormUrlEncoded
    @POST("app/member/showAllCouponByPhone")
    io.reactivex.Observable<MyCardBean> cardList(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
