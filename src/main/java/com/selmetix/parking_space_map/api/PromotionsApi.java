/*
 * Retrofit form POST that returns a PromotionsBean; the Observable emits one parsed body, or
 * signals an error on a non-2xx status or a network failure.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.PromotionsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PromotionsApi {
    @FormUrlEncoded
    @POST("app/promotions/getPromotions")
    io.reactivex.Observable<PromotionsBean> promotions(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
