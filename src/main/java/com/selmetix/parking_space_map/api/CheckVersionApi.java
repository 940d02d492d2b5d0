/*
 * Declares the Retrofit request for the version check. It is one of the open/ paths here, and it
 * takes no Authorization header.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.CheckVersionBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 检测版本更新
 */

public interface CheckVersionApi {
    /**
     * The version details go in the map as form fields, and the reply parses into a
     * CheckVersionBean.
     */
    @FormUrlEncoded @POST("open/app/version/checkCarMapVersion") Observable<CheckVersionBean> checkVersion(@FieldMap Map<String,String> map);
}
