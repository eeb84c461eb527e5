/*
 * Declares the Retrofit endpoints that ApiService.getApiLive binds to Constant.BASE_URL_LIVE for
 * live classes. They cover task create, delete, end and update, teacher and student detail,
 * starting or closing a live, the platform app id, group membership and pages, mic linking,
 * transcoding, muting and hand raising, chat history, task lists, data stats and enrolment. Each
 * method posts a caller-built RequestBody and returns a Single that sends it on subscribe. Calls
 * that only change server state yield Object, and callers test for success in the BaseResponse.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPLiveList;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.AppTaskDetail;
import com.taltalio.commonsdk.entity.ETChatMessageDocument;
import com.taltalio.commonsdk.entity.ETChatMessageInfo;
import com.taltalio.commonsdk.entity.ETGroupInfo;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETStartLive;
import com.taltalio.commonsdk.entity.LiveDataStatVo;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiLive {
    /**
     * The mutating task calls below, such as addLiveTask, deleteLiveTask, endLiveTask and
     * updateLiveDetail, all return Object, so none of them hands back the changed task.
     */
    @POST("api/v1/live/newTask/addLiveTask")
    Single<BaseResponse<Object>> addLiveTask(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/deleteLiveTask")
    Single<BaseResponse<Object>> deleteLiveTask(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/endLiveTask")
    Single<BaseResponse<Object>> endLiveTask(@Body RequestBody requestBody);

    /**
     * loadLiveDetailByTeacher and loadLiveDetailByStudent return the same ETLive from different
     * paths, so one detail screen can serve both roles.
     */
    @POST("api/v1/live/newTask/getLiveDetail")
    Single<BaseResponse<ETLive>> loadLiveDetailByTeacher(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/getStudentLiveDetail")
    Single<BaseResponse<ETLive>> loadLiveDetailByStudent(@Body RequestBody requestBody);

    /**
     * One path handles both starting and closing; the caller's body has to say which, and the
     * reply is an ETStartLive.
     */
    @POST("api/v1/live/newTask/newStartCloseLives")
    Single<BaseResponse<ETStartLive>> newStartCloseLives(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/updateLiveDetail")
    Single<BaseResponse<Object>> updateLiveDetail(@Body RequestBody requestBody);

    @POST("api/v1/live/resource/selectLiveResource")
    Single<BaseResponse<List<ETResources>>> getLiveResources(@Body RequestBody requestBody);

    /**
     * Despite its name, this decodes into AppTaskDetail, the same type getAppTaskDetail returns.
     */
    @POST("api/v1/live/newTask/getSdkAppId")
    Single<BaseResponse<AppTaskDetail>> getGenSig(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/removeUser")
    Single<BaseResponse<Object>> removeUser(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/getGroupId")
    Single<BaseResponse<ETGroupInfo>> getGroupId(@Body RequestBody requestBody);

    /**
     * getGroupInfo returns the whole list of the nested GroupInfoVo, while getGroupInfoPage
     * returns the same element type in pages.
     */
    @POST("api/v1/live/newTask/getGroupInfo")
    Single<BaseResponse<List<ETGroupInfo.GroupInfoVo>>> getGroupInfo(@Body RequestBody requestBody);

    @POST("api/v1/live/activity/joinLiveRoom")
    Single<BaseResponse<Object>> joinLiveRoom(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/quitRoom")
    Single<BaseResponse<Object>> quitRoom(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/getGroupInfoPage")
    Single<BaseResponse<ETRPPagination<ETGroupInfo.GroupInfoVo>>>    getGroupInfoPage(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/connectMicrophone")
    Single<BaseResponse<Object>> connectMicrophone(@Body RequestBody requestBody);

    @POST("api/v1/live/newTask/startLiveTranscode")
    Single<BaseResponse<Object>> startLiveTranscode(@Body RequestBody requestBody);

    /**
     * studentBanSpeech, handsUp, cancelHandsUp, emptyHandsUp and forbidHandsUp only change state
     * on the server and report through BaseResponse alone.
     */
    @POST("api/v1/live/newTask/studentBanSpeech")
    Single<BaseResponse<Object>>  studentBanSpeech(@Body RequestBody requestBody);

    //随机抽选，学生设为举手状态
    @POST("api/v1/live/activity/handsUp")
    Single<BaseResponse<Object>>  handsUp(@Body RequestBody requestBody);

    ///随机抽选，取消举手
    @POST("api/v1/live/activity/cancelHandsUp")
    Single<BaseResponse<Object>>  cancelHandsUp(@Body RequestBody requestBody);

    ///勾选回答问题后，清空状态值
    @POST("api/v1/live/activity/emptyHandsUp")
    Single<BaseResponse<Object>>  emptyHandsUp(@Body RequestBody requestBody);

    @POST("api/v1/live/activity/forbidHandsUp")
    Single<BaseResponse<Object>> forbidHandsUp(@Body RequestBody requestBody);


    @POST("api/v1/live/manage/report/liveReport")
    Single<BaseResponse<Object>> liveReport(@Body RequestBody requestBody);

    //保存聊天记录
    @POST("api/v1/live/chat/saveChatMessage")
    Single<BaseResponse<ETChatMessageInfo>> saveChatMessage(@Body RequestBody requestBody);
    //聊天记录
    @POST("api/v1/live/chat/getChatMsgForLive")
    Single<BaseResponse<ETRPPagination<ETChatMessageDocument>>> getChatMsgForLive(@Body RequestBody requestBody);

    //主讲发起连麦
    @POST("api/v1/live/activity/lianMai")
    Single<BaseResponse<Object>> lianMai(@Body RequestBody requestBody);

    //结束连麦
    @POST("api/v1/live/activity/endLianMai")
    Single<BaseResponse<Object>> endLianMai(@Body RequestBody requestBody);

    //学生或老师端获取直播列表
    @POST("api/v1/live/app/getStudentLiveTaskList")
    Single<BaseResponse<List<ETRPLiveList>>> getStudentLiveTaskList(@Body RequestBody requestBody);

    /**
     * Returns the same ETRPLiveList elements as getStudentLiveTaskList, so both roles share one
     * list model.
     */
    @POST("api/v1/live/app/getTeacherLiveTaskList")
    Single<BaseResponse<List<ETRPLiveList>>> getTeacherLiveTaskList(@Body RequestBody requestBody);


    //活动详情
    @POST("api/v1/live/app/getAppTaskDetail")
    Single<BaseResponse<AppTaskDetail>> getAppTaskDetail(@Body RequestBody requestBody);

    //直播观看报告汇总排行榜
    @POST("api/v1/live/app/getDataStat")
    Single<BaseResponse<LiveDataStatVo>> getDataStat(@Body RequestBody body);

    /**
     * The method name differs from the path: it posts to newTask/addStudent.
     */
    @POST("api/v1/live/newTask/addStudent")
    Single<BaseResponse<Object>> addLiveTaskEnroll(@Body RequestBody requestBody);
}
