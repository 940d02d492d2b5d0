/*
 * Declares the Retrofit request that uploads a new head image through the imageUpload path.
 */
package com.selmetix.parking_space_map.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 编辑头像
 */

public interface EditHeadImgApi {
    /**
     * The image is sent as string form fields, not as a multipart upload, so any image data must
     * already be text in the map.
     */
    @FormUrlEncoded @POST("app/member/imageUpload") Observable<JsonObject> editHeadImg(@Header("Authorization") String token,@FieldMap Map<String,String> map);
}
