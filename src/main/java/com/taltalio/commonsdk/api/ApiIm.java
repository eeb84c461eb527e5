/*
 * Declares the Retrofit endpoints that ApiService.getApiIm binds to Constant.BASE_URL_IM. They
 * cover chat-service user signing and groups, codes, screen recording, student sign-in and
 * sign-out, and classroom activities such as votes, discussions, picking students and quick
 * answers, plus the statistics for them. Every method posts a caller-built RequestBody and returns
 * a Single that fires when subscribed. Teacher calls create or start an activity, and student
 * calls read or answer it. The server ties them together through ids in the body, not through any
 * state kept here.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETActivityDetails;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentReply;
import com.taltalio.commonsdk.entity.ETActivityVote;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETIMInfo;
import com.taltalio.commonsdk.entity.ETRushAnswerStudentList;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.entity.ETWTActivity;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from these annotations, so the path string decides the
 * request URL and renaming a Java method changes nothing on the wire.
 */
public interface ApiIm {

    /**
     * userSign, validCode, createValidCode, createErValidCode, createGroup, closeScreen,
     * screenRecord, destroyGroup and quitGroup all decode into ETIMInfo, so one handler type
     * serves every tencent path.
     */
    @POST("api/v1/tencent/userSign")
    Single<BaseResponse<ETIMInfo>> userSign(@Body RequestBody body);

    @POST("api/v1/tencent/validCode")
    Single<BaseResponse<ETIMInfo>> validCode(@Body RequestBody body);

    @POST("api/v1/tencent/createValidCode")
    Single<BaseResponse<ETIMInfo>> createValidCode(@Body RequestBody body);

    @POST("api/v1/tencent/createErValidCode")
    Single<BaseResponse<ETIMInfo>> createErValidCode(@Body RequestBody body);

    @POST("api/v1/tencent/createGroup")
    Single<BaseResponse<ETIMInfo>> createGroup(@Body RequestBody body);

    @POST("api/v1/tencent/closeScreen")
    Single<BaseResponse<ETIMInfo>> closeScreen(@Body RequestBody body);

    @POST("api/v1/tencent/screenRecord")
    Single<BaseResponse<ETIMInfo>> screenRecord(@Body RequestBody body);

    @POST("api/v1/tencent/destroyGroup")
    Single<BaseResponse<ETIMInfo>> destroyGroup(@Body RequestBody body);

    @POST("api/v1/tencent/quitGroup")
    Single<BaseResponse<ETIMInfo>> quitGroup(@Body RequestBody body);

    /**
     * sign, signOut and qrCodeSignOrSignOut all return ETSignInInfo, so a UI can refresh the same
     * view from whichever path was used.
     */
    @POST("api/v1/activity/student/sign")
    Single<BaseResponse<ETSignInInfo>> sign(@Body RequestBody requestBody);

    @POST("api/v1/activity/student/signOut")
    Single<BaseResponse<ETSignInInfo>> signOut(@Body RequestBody requestBody);


    @POST("api/v1/activity/student/qrCodeSignOrSignOut")
    Single<BaseResponse<ETSignInInfo>> qrCodeSignOrSignOut(@Body RequestBody requestBody);

    @POST("api/v1/activity/student/studentSignDetail")
    Single<BaseResponse<ETSignInInfo>> studentSignDetail(@Body RequestBody requestBody);

    /**
     * Returns a page of the same ETSignInInfo that single sign calls give, so list items and
     * detail results share one model.
     */
    @POST("api/v1/activity/student/signList")
    Single<BaseResponse<ETRPPagination<ETSignInInfo>>> signList(@Body RequestBody requestBody);

    /** 互动直播房间签到，讨论，点赞活动详情 **/
    @POST("api/v1/app/activity/vote/addOrEditVote")
    Single<BaseResponse<String>> addOrEditVote(@Body RequestBody body);

    /**
     * Create-style calls here, such as addOrEditVote, saveActivityDiscuss, addSelected and
     * addRushAnswer, yield a String, while the matching start and answer calls yield Object.
     */
    @POST("api/v1/app/activity/saveActivityDiscuss")
    Single<BaseResponse<String>> saveActivityDiscuss(@Body RequestBody body);

    /**
     * The reply is a page of comment details, so paging values have to go in the request body.
     */
    @POST("api/v1/app/activity/activityDiscussDetail")
    Single<BaseResponse<ETRPPagination<ETActivityDiscussCommentDetails>>> activityDiscussDetail(@Body RequestBody body);

    @POST("api/v1/app/activity/activityDetail")
    Single<BaseResponse<ETActivityDetails>> activityDetail(@Body RequestBody body);

    /**
     * activityList, studentActivityList and studentTotalActivityList all return pages of
     * ETWTActivity, so one list adapter can show the teacher list and both student lists.
     */
    @POST("api/v1/app/activity/activityList")
    Single<BaseResponse<ETRPPagination<ETWTActivity>>> activityList(@Body RequestBody body);

    //老师端，选人
    @POST("api/v1/app/activity/selected/addSelected")
    Single<BaseResponse<String>> addSelected(@Body RequestBody body);

    //老师端，抢答
    @POST("api/v1/app/activity/rushAnswer/addRushAnswer")
    Single<BaseResponse<String>> addRushAnswer(@Body RequestBody body);

    /**
     * teacherVoteDetail and studentVoteDetail decode into the same ETActivityVote and differ only
     * by path.
     */
    @POST("api/v1/app/activity/vote/teacherVoteDetail")
    Single<BaseResponse<ETActivityVote>> teacherVoteDetail(@Body RequestBody body);

    @POST("api/v1/app/activity/vote/studentActivityList")
    Single<BaseResponse<ETRPPagination<ETWTActivity>>>  studentActivityList(@Body RequestBody body);

    @POST("api/v1/app/activity/vote/studentTotalActivityList")
    Single<BaseResponse<ETRPPagination<ETWTActivity>>>  studentTotalActivityList(@Body RequestBody body);

    @POST("api/v1/app/activity/vote/studentVoteDetail")
    Single<BaseResponse<ETActivityVote>> studentVoteDetail(@Body RequestBody body);

    @POST("api/v1/app/activity/vote/studentVote")
    Single<BaseResponse<Object>> studentVote(@Body RequestBody body);

    /**
     * Shares ETChapterStatistic with baseActivityStatistic and activityDetailStatistic, even
     * though its path sits under api/v1/app/statistic and theirs under api/v1/statistic.
     */
    @POST("api/v1/app/statistic/joinActivity")
    Single<BaseResponse<ETChapterStatistic>> joinActivity(@Body RequestBody body);

    @POST("api/v1/app/activity/vote/startOrEndActivity")
    Single<BaseResponse<Object>> startOrEndActivity(@Body RequestBody body);

    @POST("api/v1/app/activity/rushAnswer/startRushAnswer")
    Single<BaseResponse<Object>> startRushAnswer(@Body RequestBody body);

    @POST("api/v1/app/activity/selected/startSelected")
    Single<BaseResponse<Object>>  startSelected(@Body RequestBody body);

    /**
     * rushAnswerStudentList and selectStudentList share ETRushAnswerStudentList, so quick-answer
     * and pick results are read the same way.
     */
    @POST("api/v1/app/activity/rushAnswer/rushAnswerStudentList")
    Single<BaseResponse<ETRushAnswerStudentList>> rushAnswerStudentList(@Body RequestBody body);

    @POST("api/v1/app/activity/selected/selectStudentList")
    Single<BaseResponse<ETRushAnswerStudentList>> selectStudentList(@Body RequestBody body);

    /**
     * The three discussion-comment posts return Object. A caller that needs the new comment has to
     * reload it with activityDiscussDetail or activityDiscussAllCommemtReply.
     */
    @POST("api/v1/app/activity/activityDiscussCommemt")
    Single<BaseResponse<Object>> activityDiscussCommemt(@Body RequestBody body);

    @POST("api/v1/app/activity/activityDiscussCommemtReply")
    Single<BaseResponse<Object>> activityDiscussCommemtReply(@Body RequestBody body);

    @POST("api/v1/app/activity/activityDiscussCommemtOrReply")
    Single<BaseResponse<Object>> activityDiscussCommemtOrReply(@Body RequestBody body);

    @POST("api/v1/app/activity/activityDiscussAllCommemtReply")
    Single<BaseResponse<ETRPPagination<ETActivityDiscussCommentReply>>> activityDiscussAllCommemtReply(@Body RequestBody body);

    @POST("api/v1/statistic/baseActivityStatistic")
    Single<BaseResponse<ETChapterStatistic>> baseActivityStatistic(@Body RequestBody body);


    @POST("api/v1/statistic/activityDetailStatistic")
    Single<BaseResponse<ETChapterStatistic>> activityDetailStatistic(@Body RequestBody body);
}
