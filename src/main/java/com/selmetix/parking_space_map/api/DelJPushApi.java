/*
 * Declares the Retrofit request that removes a push registration id through an open/ path.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除极光ID
 */

public interface DelJPushApi {
    /**
     * No Authorization header is sent, and the single registrationId form field is the whole body.
     */
    @FormUrlEncoded @POST("open/app/member/deleteMemberIdByRegistrationId") Observable<JsonObject> delJPush(@Field("registrationId") String RegistrationId);
}
