/*
 * Retrofit form POST to findParkingLocByCity; the map carries the search fields, the token goes in
 * the Authorization header, and the reply parses into a SearchParkingBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.SearchParkingBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SearchParkingApi {
    @FormUrlEncoded
    @POST("app/member/findParkingLocByCity")
    io.reactivex.Observable<SearchParkingBean> searchParking(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);


}
