/*
 * Declares the Retrofit endpoints that ApiService.getApiRes binds to Constant.BASE_URL_RES under
 * the college prefix. They cover resource and material detail, collect state, adding and
 * cancelling a collect, and the disk check and save. Each returns a Single fired on subscribe.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.entity.ETRes;
import com.taltalio.commonsdk.entity.ETVR;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiRes {
    @POST("college/app/getAppVsResourceDetail")
    Single<BaseResponse<ETVR>> getAppVsResourceDetail(@Body RequestBody body);

    @POST("college/app/getAppMaterialDetail")
    Single<BaseResponse<ETRes.ResourceCenter>> getAppMaterialDetail(@Body RequestBody body);

    /**
     * getCollect and checkDisk both decode into ETRes.Status, so one status check covers the
     * collect state and the disk state.
     */
    @POST("college/collect/getCollect")
    Single<BaseResponse<ETRes.Status>> getCollect(@Body RequestBody body);

    @POST("college/collect/collectResource")
    Single<BaseResponse<Object>> addCollect(@Body RequestBody requestBody);

    @POST("college/collect/cancelCollectResource")
    Single<BaseResponse<Object>> cancelCollect(@Body RequestBody requestBody);

    @POST("college/material/checkDisk")
    Single<BaseResponse<ETRes.Status>> checkDisk(@Body RequestBody requestBody);

    /**
     * The method name differs from the path: it posts to material/saveToDisk.
     */
    @POST("college/material/saveToDisk")
    Single<BaseResponse< Object>> saveMask(@Body RequestBody requestBody);
}
