/*
 * Declares portal endpoints as a Retrofit service: the school home page, notice lists and details,
 * navigation menus, section applications, school-style galleries and cooperating enterprises.
 * Lookups keyed by ids place those ids in the URL with @Path and use GET. The four paged lists
 * instead POST a caller-built RequestBody with paging fields and return ETRPPagination wrappers
 * inside BaseResponse.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPCvecHome;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPYxHome;
import com.taltalio.commonsdk.entity.ETNoticeDetailsInfo;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.entity.ETSideSlipModule;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiUniversity {

    /**
     * 接口名称：门户首页（意向高校）缓存模块
     * 接口说明：门户首页（意向高校）缓存模块
     */
    @GET("portal/appIndex/{schoolId}")
    Single<BaseResponse<ETRPYxHome>> home(@Path("schoolId") String schoolId);


    /**
     * 接口名称：公告通知列表
     * 接口说明：公告通知列表
     * 参数说明：
     * pageNow 当前页码
     * pageSize 数量
     */
    @POST("notice/noticePage")
    Single<BaseResponse<ETRPPagination<ETNoticeDetailsInfo>>> noticList(@Body RequestBody body);


    /**
     * 接口名称：意向侧边栏应用菜单（左侧菜单展开接口）
     * 接口说明：意向侧边栏应用菜单（左侧菜单展开接口）
     * 参数说明：schoolId	学校id（必传）
     */
    @GET("portal/getNavigationList/{schoolId}")
    Single<BaseResponse<List<ETSideSlipModule>>> getNavigationList(@Path("schoolId") String schoolId);


    /**
     * 接口名称：意向侧边栏应用菜单（左侧菜单展开接口）
     * 接口说明：意向侧边栏应用菜单（左侧菜单展开接口）
     * 根据modelType判断走如下哪个接口：

     * modelType	接口	是否传递参数
     * 1	/portal/sections/{sectionId}/applications	否
     * 2	/portal/{schoolId}/sections/{sectionId}/applications	是
     * 3	/portal/adminUser/menus	否
     * 4	/portal/adminUser/menus/{menuId}	是
     *
     *接口地址 portal/{schoolId}/sections/{sectionId}/applications
     * portal/sections/{sectionId}/applications
     */
    @GET("portal/{schoolId}/sections/{sectionId}/applications")
    Single<BaseResponse<List<ETYxModule>>> applications(@Path("schoolId") String schoolId,@Path("sectionId") String sectionId, @Query("applicationName") String applicationName);

    /**
     * 接口名称：公告通知详情
     * 接口说明：公告通知详情
     */
    @GET("notice/noticeDetails/{noticeId}")
    Single<BaseResponse<ETNoticeDetailsInfo>> noticeDetails(@Path("noticeId") String noticeId);

    //==============================学校风貌=========================================
    /*
    "schoolId":"402880745a813108015a8134282d0001",
    "currentPage":1,
    "pageSize":12
     */
    @POST("portal/app/schoolMienList")
    Single<BaseResponse<ETRPPagination<ETSchool.Style>>> schoolStyle(@Body RequestBody body);

    /*
    "id":"402880755ab4a58d015ab4b1ca800007",
    "currentPage":"1",
    "pageSize":"12"
     */
    @POST("portal/app/schoolIndexImgList")
    Single<BaseResponse<ETRPPagination<ETSchool.Style.Picture>>> schoolStylePicture(@Body RequestBody body);

    //==============================校企合作=========================================
    /*
    "schoolId":"1",
    "currentPage":1,
    "pageSize":12
     */
    @POST("portal/app/selectCooperateEs")
    Single<BaseResponse<ETRPPagination<ETSchool.Enterprise>>> cooperationEnterprise(@Body RequestBody body);

    /**
     * Requests the same GET portal/appIndex/{schoolId} URL as home but deserializes the response
     * as ETRPCvecHome. The two calls differ only in the declared result type.
     */
    @GET("portal/appIndex/{schoolId}")
    Single<BaseResponse<ETRPCvecHome>> cvecHome(@Path("schoolId") String schoolId);
}
