package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 校园空间（资源库首页）接口，基础地址 Constant.BASE_URL_SCHOOL_SPACE
 */
public interface ApiSchoolSpace {

    // 首页轮播图 {organizationId}
    @POST("api/v1/app/home/banner")
    Single<BaseResponse<List<ETBanner>>> loadHomeBanner(@Body RequestBody body);

    // 首页课程模块 {organizationId}
    @POST("api/v1/app/home/module")
    Single<BaseResponse<List<ETZykModule>>> loadHomeModule(@Body RequestBody body);

    // 模块下的课程 {modelId, modelCourseStyle}
    @POST("api/v1/app/home/module/course")
    Single<BaseResponse<List<ETZykCourse>>> loadCourseListByModuleId(@Body RequestBody body);

    // 学校简介 {organizationId}
    @POST("api/v1/app/home/school")
    Single<BaseResponse<ETZykSchool>> loadSchoolInfo(@Body RequestBody body);
}
