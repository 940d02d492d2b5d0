/*
 * Two Retrofit form POSTs for third-party accounts: the open/ existence check sends three named
 * fields without a token, while the app/ binding call sends the Authorization header and takes
 * free-form fields in a map.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ThirdAccountBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IsThirdAccountExitsApi {
    /**
     * Retrofit leaves a null argument out of the form body rather than sending it as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("open/app/member/isThirdAccountExits")
    io.reactivex.Observable<ThirdAccountBean> isThirdAccountExits(
            @Field("platformType") String platformType,
            @Field("accountIdentity")String accountIdentity,
            @Field("accountName")String accountName
    );

    @FormUrlEncoded
    @POST("app/member/bindingThirdAccount")
    io.reactivex.Observable<ThirdAccountBean> bindWechat(
            @Header("Authorization") String access_token,
            @FieldMap Map<String, String> map
    );
}
