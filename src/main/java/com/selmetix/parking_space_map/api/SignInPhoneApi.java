/*
 * Open form POST to registerByThird that sends map fields without a token and parses the reply
 * into a BaningBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.BaningBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SignInPhoneApi {
    @FormUrlEncoded
    @POST("open/app/member/registerByThird")
    io.reactivex.Observable<BaningBean> registerByThird(
            @FieldMap Map<String, String> map);
}
