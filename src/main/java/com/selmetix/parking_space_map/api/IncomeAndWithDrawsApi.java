/*
 * Retrofit form POST for income and withdrawal records: each map entry becomes one form field, the
 * token becomes the Authorization header, and the Observable yields a parsed
 * IncomeAndWithDrawsBean.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.IncomeAndWithDrawsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IncomeAndWithDrawsApi {
    @FormUrlEncoded
    @POST("app/member/getIncomeAndWithDrawsRecord")
    io.reactivex.Observable<IncomeAndWithDrawsBean> getIncomeAndWithDraws(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map);
}
