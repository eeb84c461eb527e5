/*
 * Declares the Retrofit endpoints for exams: student schedules, start, answer saving and
 * submission, teacher marking, invigilation tabulation, rosters and score management. Every method
 * posts one RequestBody and returns Single<BaseResponse<...>>, ready for Api.subscribeResponse.
 * Several result types are shared. ETRPPlanList serves both the student plan list and the
 * tabulation page, and ETRPAnswerCard serves both answer-card endpoints. ExamAnswerInfo serves the
 * student info, preview and teacher query calls.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETRPAnswerCard;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPPlanDetails;
import com.taltalio.commonsdk.api.response.ETRPPlanList;
import com.taltalio.commonsdk.api.response.ETWtKsExamQuery;
import com.taltalio.commonsdk.api.response.ETWtKsExamScopeCount;
import com.taltalio.commonsdk.api.response.ETWtKsExamScoreManager;
import com.taltalio.commonsdk.api.response.ETWtKsGetTeacherByCrouseId;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaper;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaperQuery;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaperResult;
import com.taltalio.commonsdk.api.response.ETWtKsSutList;
import com.taltalio.commonsdk.entity.ExamAnswerInfo;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api服务
 */
public interface ApiExam {


    /**
     * 考试记录册--考试安排 /app/exam/student/exam/plan1
     */
    @POST("app/exam/student/exam/plan1")
    Single<BaseResponse<ETRPPagination<ETRPPlanList>>> getplanList(@Body RequestBody params);


    /**
     * 考试详情--学生端
     */
    @POST("app/exam/student/exam/details")
    Single<BaseResponse<ETRPPlanDetails>> getdetails(@Body RequestBody params);

    /**
     * 考试记录册--批阅试卷 /app/exam/markExamPaper/page
     */
    @POST("app/exam/markExamPaper/page")
    Single<BaseResponse<ETRPPagination<ETWtKsMarkExamPaper>>> markExamPaper(
            @Body RequestBody params);

    /**
     * 考试状态查询 /app/exam/markExamPaper/exam/query
     */
    @POST("app/exam/markExamPaper/exam/query")
    Single<BaseResponse<ETWtKsMarkExamPaperQuery>>
    markExamPaperquery(@Body RequestBody params);

    /**
     * 考试结果查询--学生端 app/exam/student/exam/result
     */
    @POST("app/exam/student/exam/result")
    Single<BaseResponse<ETWtKsMarkExamPaperResult>>
    markExamPaperresult(@Body RequestBody params);


    /**
     * 考试记录册--阅卷卡
     */
    @POST("app/exam/markExamPaper/answerPaperOfStudent/detail")
    Single<BaseResponse<ETRPAnswerCard>> answerCardDetail(@Body RequestBody params);

    /**
     * 批阅试卷提交 app/exam/markExamPaper/teacher/mark
     */
    @POST("app/exam/markExamPaper/teacher/mark")
    Single<BaseResponse<String>> submitReviewPaper(@Body RequestBody
                                                           params);

    /**
     * 监考视图 发起考试
     */
    @POST("app/exam/tabulation/startNow")
    Single<BaseResponse<Object>> startNow(@Body RequestBody params);


    /**
     * 监考视图 结束考试
     */
    @POST("app/exam/tabulation/stop")
    Single<BaseResponse<Object>> tabulationStop(@Body RequestBody params);

    /**
     * 监考视图 删除卡片
     */
    @POST("app/exam/tabulation/delete")
    Single<BaseResponse<Object>> delete(@Body RequestBody params);


    /**
     * 批阅试卷试卷查询
     */
    @POST("app/exam/markExamPaper/answerPaper/detail")
    Single<BaseResponse<ETRPAnswerCard>> reviewPaperDetail(@Body RequestBody params);

    /**
     * 获取学生名单
     */
    @POST("app/exam/roster/getStuList")
    Single<BaseResponse<List<ETWtKsSutList>>> getStuList(@Body RequestBody params);

    /**
     * Posts to the tabulation page and reuses ETRPPlanList inside ETRPPagination, so the
     * invigilation list and the student plan list share one item model and a change to it affects
     * both.
     */
    @POST("app/exam/tabulation/page")
    Single<BaseResponse<ETRPPagination<ETRPPlanList>>> getTabulationList(@Body RequestBody params);


    /**
     * 作答进度统计——获取监考教师信息
     */
    @POST("app/exam/tabulation/getTeacherByCrouseId")
    Single<BaseResponse<ETWtKsGetTeacherByCrouseId>> getTeacherByCrouseId(@Body RequestBody params);

    /**
     * 进行中的考试数量
     */
    @POST("app/exam/tabulation/inProgress/count")
    Single<BaseResponse<String>> inProgressCount(@Body RequestBody params);

    /**
     * Returns a single ETWtKsExamScopeCount rather than a list or a page, so each request yields
     * one object.
     */
    @POST("app/exam/roster/exam_scope_count")
    Single<BaseResponse<ETWtKsExamScopeCount>> examScopeCount(@Body RequestBody params);


    /**
     * 成绩管理--报名列表
     */
    @POST("app/exam/examScoreManager/list")
    Single<BaseResponse<List<ETWtKsExamScoreManager>>> examScoreManager(@Body RequestBody params);


    /**
     * The result is declared as Object, so the caller learns only success or failure from the
     * envelope. With Api.subscribeResponse a failure code reaches onFail unless it is one of the
     * codes that open login.
     */
    @POST("app/exam/examScoreManager/delete")
    Single<BaseResponse<Object>> examScoreManagerDelete(@Body RequestBody params);

    /**
     * 成绩管理--驳回
     */
    @POST("app/exam/examScoreManager/reject")
    Single<BaseResponse<Object>> reject(@Body RequestBody params);

    /**
     * Not interchangeable with markExamPaperquery: that method posts to markExamPaper/exam/query
     * and reads ETWtKsMarkExamPaperQuery, while this one posts under examScoreManager and reads
     * ETWtKsExamQuery.
     */
    @POST("app/exam/examScoreManager/exam/query")
    Single<BaseResponse<ETWtKsExamQuery>> examQuery(@Body RequestBody params);

    /**
     * 开始考试 app/exam/student/exam/start
     */
    @POST("app/exam/student/exam/start")
    Single<BaseResponse<Object>> examStart(@Body RequestBody params);

    /**
     * 获取考试作答详情 app/exam/student/exam/info
     */
    @POST("app/exam/student/exam/info")
    Single<BaseResponse<ExamAnswerInfo>> examInfo(@Body RequestBody params);

    /**
     * 预览考试 app/exam/preview
     */
    @POST("app/exam/preview")
    Single<BaseResponse<ExamAnswerInfo>> preview(@Body RequestBody params);

    /**
     * 保存题目作答 app/exam/student/answer/question/save
     */
    @POST("app/exam/student/answer/question/save")
    Single<BaseResponse<Object>> questionSave(@Body RequestBody params);

    /**
     * 获取考试作答详情 /app/exam/query
     */
    @POST("app/exam/query")
    Single<BaseResponse<ExamAnswerInfo>> examTeacher(@Body RequestBody params);

    /**
     * 提交作答 app/exam/student/answer/submit
     */
    @POST("app/exam/student/answer/submit")
    Single<BaseResponse<Object>> answerSubmit(@Body RequestBody params);
}
