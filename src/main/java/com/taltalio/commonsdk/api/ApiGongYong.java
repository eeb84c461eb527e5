/*
 * Declares the Retrofit endpoints that ApiService.getApiGongYong binds to
 * Constant.BASE_URL_GONGYONG. They cover feedback, reports, SMS code checks, agreements, the
 * message center, region and select-list lookups, address lists, app version, image lists and the
 * storage token. Each call returns a Single that sends its request when subscribed and emits one
 * BaseResponse or an error. Callers build the JSON RequestBody themselves, because no method here
 * shapes a payload.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPAppAgreement;
import com.taltalio.commonsdk.api.response.ETRPFileAddress;
import com.taltalio.commonsdk.api.response.ETRPFileAddressNew;
import com.taltalio.commonsdk.api.response.ETRPMessageCenter;
import com.taltalio.commonsdk.api.response.ETRPMessageDetail;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPTypeList;
import com.taltalio.commonsdk.api.response.ETRPUserCenterUnReadMessage;
import com.taltalio.commonsdk.api.response.ETRSchoolType;
import com.taltalio.commonsdk.entity.ETFeedbackTypeList;
import com.taltalio.commonsdk.entity.ETOssToken;
import com.taltalio.commonsdk.entity.ETPro;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiGongYong {

    @POST("api/v1/feedback/getFeedbackList")
    Single<BaseResponse<List<ETFeedbackTypeList>>> getFeedbackList(@Body RequestBody requestBody);

    @POST("api/v1/feedback/addFeedback")
    Single<BaseResponse<Object>> addFeedback(@Body RequestBody requestBody);

    /**
     * Takes no argument, so Retrofit sends this POST with an empty body; appAgreement,
     * getGetUserUnReadMessage, getFileAddress() and getVifiImg work the same way.
     */
    @POST("api/v1/gongyong/report/reportTypeList")
    Single<BaseResponse<List<ETRPTypeList>>> reportTypeList();

    @POST("api/v1/gongyong/report/create")
    Single<BaseResponse<Object>> reportCreate(@Body RequestBody requestBody);

    @POST("api/v1/sdk/gongYong/sendMeg/sendTelNum")
    Single<BaseResponse<Object>> sendVerificationCode(@Body RequestBody requestBody);

    @POST("api/v1/sdk/gongYong/sendMeg/verificationTelNum")
    Single<BaseResponse<Object>> verificationCodeVerification(@Body RequestBody requestBody);

    @POST("api/v1/app/agreement")
    Single<BaseResponse<List<ETRPAppAgreement>>> appAgreement();

    @POST("api/v1/gongyong/app/message/getUnReadNumber")
    Single<BaseResponse<ETRPUserCenterUnReadMessage>> getGetUserUnReadMessage();

    /**
     * This path starts with v1 instead of api/v1, and Retrofit appends it as written to the same
     * gongyong base URL.
     */
    @POST("v1/cvecregion/findRegionAll")
    Single<BaseResponse<List<ETPro>>>         findRegionAll(@Body RequestBody jsonObject);
    /**
     * Any paging values must travel inside the caller's body, since the method takes nothing else;
     * the reply comes back wrapped in ETRPPagination.
     */
    @POST("api/v1/gongyong/app/message/getAppMessagePage")
    Single<BaseResponse<ETRPPagination<ETRPMessageCenter>>> getMessageCenterList(@Body RequestBody requestBody);

    @POST("api/v1/gongyong/app/message/getMessageDetail")
    Single<BaseResponse<ETRPMessageDetail>> getMessageDetail(@Body RequestBody requestBody);
    @POST("api/v1/gongyong/app/message/clearUnReadMessage")
    Single<BaseResponse<Object>> setMessageAllClean(@Body RequestBody requestBody);

    /**
     * The only GET in this interface, so it carries neither body nor parameters.
     */
    @GET("api/v1/oss/ossToken")
    Single<BaseResponse<ETOssToken>> getOssInfo();

    /**获取码值*/
    @POST("api/v1/gongYong/select/getNationalsList")
    Single<BaseResponse<List<ETRSchoolType>>> getNationalsList(@Body RequestBody body);

    /**
     * The four select-list calls share ETRSchoolType as the element type, so one list handler can
     * serve all of them.
     */
    @POST("api/v1/gongYong/select/getLearningLevelList")
    Single<BaseResponse<List<ETRSchoolType>>> getSchoolLevelList(@Body RequestBody body);

    @POST("api/v1/gongYong/select/getSexList")
    Single<BaseResponse<List<ETRSchoolType>>> getSexList(@Body RequestBody body);

    @POST("api/v1/gongYong/select/getPoliticalLandscapeList")
    Single<BaseResponse<List<ETRSchoolType>>> getPoliticalLandscapeList(@Body RequestBody body);

    @POST("api/v1/address/app/addresses")
    Single<BaseResponse<List<ETRPFileAddress>>> getFileAddress();

    /**
     * The payload type is Object, so the caller receives an untyped value and has to inspect it
     * itself.
     */
    @POST("api/v1/appversion")
    Single<BaseResponse<Object>> appversion(@Body RequestBody upgradeParam);

    @POST("api/v1/app/validImg")
    Single<BaseResponse<List<String>>> getVifiImg();

    /**
     * This overloads getFileAddress but posts to a different path and yields one
     * ETRPFileAddressNew, not a list. Java picks the overload by whether a body is passed.
     */
    @POST("api/v1/address/type")
    Single<BaseResponse<ETRPFileAddressNew>> getFileAddress(@Body RequestBody body);

}
