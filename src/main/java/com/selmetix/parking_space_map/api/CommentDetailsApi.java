/*
 * Declares the Retrofit request that loads a parking location's detail info as a
 * CommentDetailsBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.CommentDetailsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 评论详情
 */

public interface CommentDetailsApi {
    /**
     * Map entries are sent as url-encoded fields. Each subscription to the returned Observable
     * sends a fresh request.
     */
    @FormUrlEncoded @POST("app/member/getParkingLocDetailInfo") Observable<CommentDetailsBean> commentDetails(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
