/*
 * Declares the Retrofit request that fetches the user's bank card list as a BankListMode.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.BankListMode;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BankListApi {
    /**
     * Even this list query is a form-encoded POST, so any query values go in the map as form
     * fields rather than as URL parameters.
     */
    @FormUrlEncoded@POST("app/bankCard/findUserBankList") Observable<BankListMode> bankList(@Header("Authorization") String token, @FieldMap Map<String,String> map);
}
