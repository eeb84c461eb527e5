/*
 * Declares news endpoints as a Retrofit service. They cover category labels and channel
 * management, channel push, list queries by category, search or id, news and topic details, and
 * home-page feeds. Every call is a POST. Most send a caller-built RequestBody, while loadZxDetail
 * and homeZxList place a single value in the URL path instead. Paged lists arrive wrapped in
 * ETRPPagination inside BaseResponse, and the rest arrive as one entity or a plain list.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPZxSearch;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.entity.ETZxCommon;
import com.taltalio.commonsdk.entity.ETZxLabelFirst;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiZiXun {

    /**
     * 接口名称：资讯类型获取
     * 接口说明：资讯类型获取
     */
    @POST("api/v1/news/app/portal/getUserCategoryList")
    Single<BaseResponse<List<ETZxLabelSecond>>> loadLabelList(@Body RequestBody body);


    /**
     * 接口名称：推送资讯频道
     * 接口说明：推送资讯频道
     */
    @POST("api/v1/news/app/portal/userAddChannel")
    Single<BaseResponse<Object>> loadPushPd(@Body RequestBody body);


    /**
     * 接口名称：通过分类id获取资讯接口
     * 接口说明：通过分类id获取资讯接口
     */
    @POST("api/v1/news/app/portal/getSpecialAndCategoryNews")
    Single<BaseResponse<ETRPPagination<ETZxCommon>>> loadListByCategoryId(@Body RequestBody body);


    /**
     * 接口名称：资讯search
     * 接口说明：资讯search
     */
    @POST("api/v1/news/app/portal/searchForApp")
    Single<BaseResponse<ETRPZxSearch>> loadZxSearch(@Body RequestBody body);


    /**
     * 接口名称：通过id获取资讯列表接口
     * 接口说明：通过id获取资讯列表接口
     */
    @POST("api/v1/news/app/portal/searchNewsForApp")
    Single<BaseResponse<ETRPPagination<ETZx>>> loadZxList(@Body RequestBody body);


    /**
     * 接口名称：通过资讯id获取资讯详情接口
     * 接口说明：通过资讯id获取资讯详情接口
     */
    @POST("api/v1/news/app/portal/selectNewsForAppById/{id}")
    Single<BaseResponse<ETZx>> loadZxDetail(@Path("id") String id);


    /**
     * 接口名称：获取资讯专题列表
     * 接口说明：获取资讯专题列表
     */
    @POST("api/v1/news/app/portal/searchSpecialForApp")
    Single<BaseResponse<ETRPPagination<ETZt>>> loadZtList(@Body RequestBody body);


    /**
     * 接口名称：资讯专题详情
     * 接口说明：资讯专题详情
     */
    @POST("api/v1/news/app/portal/NewsSpecialForAppById")
    Single<BaseResponse<ETZt>> loadZtDetail(@Body RequestBody body);


    /**
     * 接口名称：获取频道管理分类列表
     * 接口说明：获取频道管理分类列表
     */
    @POST("api/v1/news/app/portal/getUserChannelManage")
    Single<BaseResponse<List<ETZxLabelFirst>>> loadLabelManagerList(@Body RequestBody body);



    //============================================
    //==================意向============================
    //============================================


    @POST("api/v1/news/app/portal/selectNewsForAppFirst/{platform}")
    Single<BaseResponse<List<ETZx>>> homeZxList(@Path("platform") String platform);

    /**
     * 接口名称：资讯首页列表展示
     * 接口说明：资讯首页列表展示
     */
    @POST("api/v1/sdk/news/yxkj/getNewsListForApp")
    Single<BaseResponse<ETRPPagination<ETYxModule.Content>>> loadYxNewsList(@Body RequestBody body);



}
