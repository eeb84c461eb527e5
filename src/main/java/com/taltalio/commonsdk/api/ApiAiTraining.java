package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api服务
 */
public interface ApiAiTraining {


    /**
     * 获取素材 /v1/app/cvechome/material/getMaterial
     */
    @POST("v1/app/cvechome/material/getMaterial")
    Single<BaseResponse<ETTraining.Material>> getMaterial(@Body RequestBody params);
}
