/*
 * Declares the Retrofit request that lists favourited parking locations as a CollectBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.CollectBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 车位收藏列表
 */

public interface CollectParkingApi {
    /**
     * The lookup values go in the map as url-encoded form fields alongside the Authorization
     * token, and nothing is sent until subscription.
     */
    @FormUrlEncoded @POST("app/member/findAllFavoriteParkingLocByRegisterPhone") Observable<CollectBean> collectParking(@Header("Authorization") String token, @FieldMap Map<String,String>map);
}
