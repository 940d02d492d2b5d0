/*
 * Login form POST that returns a LoginBean, plus a raw GET to any URL.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginApi {
    @GET
    io.reactivex.Observable<ResponseBody> fetch(@Url String url);

    @FormUrlEncoded
    @POST("open/app/member/login")
    io.reactivex.Observable<LoginBean> login(@FieldMap Map<String, String> map);
}
