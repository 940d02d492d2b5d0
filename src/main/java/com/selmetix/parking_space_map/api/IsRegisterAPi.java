/*
 * Retrofit form POST under the open/ path that sends a phone number and yields a
 * RegisterLoginBean; unlike the app/ calls, it takes no Authorization header.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.RegisterLoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IsRegisterAPi {
    @FormUrlEncoded
    @POST("open/app/member/isPhoneExits")
    io.reactivex.Observable<RegisterLoginBean> isRegister(
            @Field("phone") String phone);

}
