/*
 * POST with no body and only the token header, returning a ShareBean; it has no form annotation
 * because it has no fields.
 */
package com.selmetix.parking_space_map.api;

import com.selmetix.parking_space_map.bean.ShareBean;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SharePointsApi {
    @POST("app/member/shareGetPoint")
    io.reactivex.Observable<ShareBean> share(
            @Header("Authorization") String access_token);
}
