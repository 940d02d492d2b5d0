/*
 * Declares the Retrofit request that fetches the push message list as a JPushMessageBaen.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.JPushMessageBaen;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 极光推送消息列表
 */

public interface GetJPushMessageApi {
    /**
     * The list query values go in the map as url-encoded form fields, and the token travels in the
     * Authorization header.
     */
    @FormUrlEncoded @POST("app/member/getMessageList") Observable<JPushMessageBaen> messageList(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
