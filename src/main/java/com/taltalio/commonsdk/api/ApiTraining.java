/*
 * Declares the training module's HTTP endpoints as a Retrofit service interface. Each method maps
 * one POST path under api/v1, sends a RequestBody that the caller has already built, and yields a
 * cold Single that emits the parsed BaseResponse wrapper. The interface holds no state; Retrofit's
 * create generates the implementation. A request is sent only when the Single is subscribed, and
 * subscribing again sends it again. The endpoints cover student study and portal browsing, teacher
 * plan and course management, comments, stories, notices, sign-in, homework and chapters. Every
 * body is an opaque RequestBody, so the fields each endpoint expects are set by callers, not by
 * these signatures.
 */
package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.response.ETCourseAssessmentInfo;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.api.response.ETRPCoursePlanCatalogList;
import com.taltalio.commonsdk.api.response.ETRPCourseStudyCenter;
import com.taltalio.commonsdk.api.response.ETRPHomePRI;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPPlanModule;
import com.taltalio.commonsdk.api.response.ETSignInList;
import com.taltalio.commonsdk.entity.ETApplyInfo;
import com.taltalio.commonsdk.entity.ETAssCriStudent;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETClassExamineDto;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETCourseCategoryInfo;
import com.taltalio.commonsdk.entity.ETCourseClass;
import com.taltalio.commonsdk.entity.ETDiscuss;
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETPlanInfo;
import com.taltalio.commonsdk.entity.ETPxChapter;
import com.taltalio.commonsdk.entity.ETPxCourseMaterial;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.entity.ETStudyDiscuss;
import com.taltalio.commonsdk.entity.ETSurvey;
import com.taltalio.commonsdk.entity.ETSwitchclasses;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.entity.ETWrokList;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.EtCourseStudentList;
import com.taltalio.commonsdk.entity.EtCourseStudentListInfo;
import com.taltalio.commonsdk.entity.EtStudentListInfo;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path, and Retrofit
 * rejects a base URL that does not end in a slash. Returning Single needs the Retrofit instance to
 * carry an RxJava 3 call adapter. With that adapter, network failures and non-2xx HTTP statuses
 * arrive as onError, while any status carried inside BaseResponse is not examined here and is left
 * to the subscriber.
 */
public interface ApiTraining {
    //培训
    @POST("api/v1/ts/app/index/data/selectIndexTopInfo")
    Single<BaseResponse<ETRPHomePRI>> trainingHome(@Body RequestBody params);


    //培训学习
    /**
     * 获取首页数据
     */
    @POST("api/v1/ts/app/study/course/getStudentCourseList")
    Single<BaseResponse<ETRPPagination<ETInterestCourse>>> getMyInterestCourseList(@Body RequestBody params);

    /**
     * Same result type as getPlanListData below, but this one is served from the study/plan path
     * rather than portal/plan; paging values travel in the request body and come back inside
     * ETRPPagination.
     */
    @POST("api/v1/ts/app/study/plan/getStudyPlanList")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> getMyPlanListData(@Body RequestBody params);

    /**
     * 获取首页-广场数据
     */
    @POST("api/v1/ts/app/portal/plan/getPlanListByPlanStatus")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> getPlanListData(@Body RequestBody params);

    /**
     * 分页获取课程计划资源
     */
    @POST("api/v1/ts/app/study/plan/getPlanResourceList")
    Single<BaseResponse<ETRPPagination<ETResources>>> getPlanResourceList(@Body RequestBody params);

    /**
     * 分页获取课程资源
     */
    @POST("api/v1/ts/app/study/course/getCourseResourceList")
    Single<BaseResponse<ETRPPagination<ETResources>>> getCourseResourceList(@Body RequestBody params);


    /**
     * 我的学员分页查询
     */
    @POST("api/v1/ts/app/teacher/course/getStudentList")
    Single<BaseResponse<EtStudentListInfo>> getStudentList(@Body RequestBody params);

    /**
     * 获取课程分类列表
     */
    @POST("api/v1/ts/app/portal/course/getCourseSecondCategory")
    Single<BaseResponse<List<ETCourseCategoryInfo>>> interestCourseCategoryList(@Body RequestBody params);

    /**
     * 获取课程信息
     */
    @POST("api/v1/ts/app/portal/course/getCourseDetailByCourseId")
    Single<BaseResponse<ETInterestCourse>> loadInterestCourseDetailByCourseId(@Body RequestBody params);


    //学习服务->发现课程
    /**
     * 获取课程活动详情
     */
    @POST("api/v1/ts/app/study/course/getCourseActivityDetail")
    Single<BaseResponse<ETInterestCourse>> loadCourseStudyDetailByCourseId(@Body RequestBody params);

    /**
     * 获取课程章节详情
     */
    @POST("api/v1/ts/app/study/course/getCourseChapterDetail")
    Single<BaseResponse<ETInterestCourse>> loadCourseInterestChapterDetail(@Body RequestBody params);

    /**
     * 课程学习记录
     */
    @POST("api/v1/ts/app/study/course/browseCourseResource")
    Single<BaseResponse<Object>> readResourceInterest(@Body RequestBody params);

    //学习页面
    @POST("api/v1/student/course/getStudentInterestCourseList")
    Single<BaseResponse<ETRPPagination<ETSwitchclasses>>> getStudentInterestCourseList(@Body RequestBody params);


    /**
     * 获取课程相关联计划信息列表
     */
    @POST("api/v1/ts/app/portal/course/getCourseRelationPlanList")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> loadCourseInterestAssociatedPlanList(@Body RequestBody params);

    /**
     * 获取首页-广场课程数据
     */
    @POST("api/v1/ts/app/portal/course/getCourseListByCategoryId")
    Single<BaseResponse<ETRPPagination<ETInterestCourse>>> loadInterestCourseListByCategoryId(@Body RequestBody params);

    /**
     * 获取课程介绍
     */
    @POST("api/v1/ts/app/portal/course/getCourseIntroduction")
    Single<BaseResponse<ETInterestCourse>> loadCourseIntroductionByCourseId(@Body RequestBody params);

    /**
     * 获取课程目录列表
     */
    @POST("api/v1/ts/app/study/course/getCourseCatalogContents")
    Single<BaseResponse<List<ETCourseCatalog>>> loadCourseStudyCatalog(@Body RequestBody params);




    /**
     * 课程报名
     */
    @POST("api/v1/ts/app/portal/course/enrollCourseClass")
    Single<BaseResponse<Integer>> enrollCourseClass(@Body RequestBody params);

    /**
     * 获取对应课程的班级列表
     */
    @POST("api/v1/ts/app/portal/course/getCourseEnrollClassList")
    Single<BaseResponse<List<ETClass>>> loadEnrollmentClassByCourseId(@Body RequestBody params);

    /**
     * 获取课程目录详情
     */
    @POST("api/v1/ts/app/portal/course/getCourseSyllabusByCourseId")
    Single<BaseResponse<List<ETCourseCatalog>>> loadInterestCourseCatalogByCourseId(@Body RequestBody params);

    /**
     * 训练计划获取报名数据
     */
    @POST("api/v1/student/plan/getPlanClassFormData")
    Single<BaseResponse<List<String>>> getPlanClassFormData(@Body RequestBody params);
    /**
     * 提交报名培训计划
     */
    @POST("api/v1/ts/app/portal/plan/enrollPlanClass")
    Single<BaseResponse<Object>> enrollPlanClass(@Body RequestBody params);
    /**
     * 提交报名培训计划
     */
    @POST("api/v1/ts/app/portal/plan/enrollPlanClass")
    Single<BaseResponse<Integer>> loadSignUpPlanCourse(@Body RequestBody params);

    /**
     * 获取计划信息
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanDetail")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanDetail(@Body RequestBody params);

    /**
     * Returns ETPlanCourse, the same type as loadCoursePlanDetail and the study-side plan detail
     * calls, so one model class is reused across several endpoints that may fill different subsets
     * of its fields.
     */
    @POST("api/v1/ts/app/portal/plan/getPlanTrainingIntroduction")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanIntroduction(@Body RequestBody params);

    /**
     * 计划班级列表(广场获取班级列表）
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanEnrollClassList")
    Single<BaseResponse<List<ETClass>>> loadCoursePlanSignUpClassList(@Body RequestBody params);

    /**
     * 获取计划详情目录
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanSyllabus")
    Single<BaseResponse<List<ETRPCoursePlanCatalogList>>> loadCoursePlanCatalogList(@Body RequestBody params);

    /**
     * 计划活动详情(学习时使用)
     */
    @POST("api/v1/ts/app/study/plan/getPlanActivityDetail")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanStudyDetail(@Body RequestBody params);

    /**
     * 计划任务详情(学习时使用）
     */
    @POST("api/v1/ts/app/study/plan/getPlanTaskDetail")
    Single<BaseResponse<ETPlanCourse>> loadCoursePlanTaskDetail(@Body RequestBody params);

    /**
     * 获取计划师资信息
     */
    @POST("api/v1/ts/app/portal/plan/getPortalPlanTeacherList")
    Single<BaseResponse<List<ETTeacher>>> loadCoursePlanTeacherList(@Body RequestBody params);

    /**
     * 计划资源学习记录
     */
    @POST("api/v1/ts/app/study/plan/browsePlanResource")
    Single<BaseResponse<Object>> readResourcePlan(@Body RequestBody params);

    /**
     * 我的消息列表
     */
    @POST("api/v1/ts/app/study/plan/getPlanNoticeList")
    Single<BaseResponse<ETRPPagination<ETNotice>>> getNotificationList(@Body RequestBody params);

    /**
     * 设置已读
     */
    @POST("api/v1/ts/app/study/plan/readPlanNotice")
    Single<BaseResponse<Object>> setNotificationAlread(@Body RequestBody params);

    //学习中心
    @POST("api/v1/ts/app/study/data/getStudentStudyData")
    Single<BaseResponse<ETRPCourseStudyCenter>> getStudyUserData(@Body RequestBody params);

    //调查问卷
    @POST("api/v1/ts/app/study/plan/getPlanNoticeList")
    Single<BaseResponse<ETRPPagination<ETSurvey>>> loadSurveyList(@Body RequestBody params);

    //讲评方法：
    //获取学生信息（成绩等信息）
    @POST("api/v1/ts/app/teacher/course/assessmentCriteria")
    Single<BaseResponse<ETAssCriStudent>> assessmentCriteria(@Body RequestBody params);

    //提交计划考核结果
    @POST("api/v1/ts/app/teacher/plan/classExamine")
    Single<BaseResponse<ETClassExamineDto>> classExamine(@Body RequestBody params);

    /**
     * One of the few paths under api/v1/student rather than api/v1/ts; the reply payload is typed
     * as Object, so nothing in it is modelled.
     */
    @POST("api/v1/student/imprint/saveStudyChapterImprint")
    Single<BaseResponse<Object>> saveStudyTrace(@Body RequestBody params);

    /**
     * Document progress and video progress use separate endpoints with the same String-typed
     * payload, so the caller picks the method by resource kind.
     */
    @POST("api/v1/ts/app/study/data/saveAppDocStudyProgress")
    Single<BaseResponse<String>> saveStudyProgressByDoc(@Body RequestBody params);

    /**
     * Video counterpart of saveStudyProgressByDoc; the body shape for each is decided entirely by
     * the caller.
     */
    @POST("api/v1/ts/app/study/data/saveAppVideoStudyProgress")
    Single<BaseResponse<String>> saveStudyProgressByVideo(@Body RequestBody params);

    //获取学生答题情况：（成绩等信息）（讲评使用）
    @POST("api/v1/ts/course/assessment/getCourseAssessmentInfo")
    Single<BaseResponse<ETAssCriStudent>> getCourseAssessmentInfoByTeacher(@Body RequestBody params);

    //获取课程考核信息（学生端接口）
    @POST("api/v1/ts/app/portal/course/getCourseAssessmentInfo")
    Single<BaseResponse<ETCourseAssessmentInfo>> getCourseAssessmentInfo(@Body RequestBody params);

    //错题集
    @POST("api/v1/student/homework/homeworkList")
    Single<BaseResponse<List<ETWrokList>>> homeworkList(@Body RequestBody params);
    //错题集详情
    @POST("api/v1/student/homework/homeworkDetail")
    Single<BaseResponse<ETWtHomework>> homeworkDetail(@Body RequestBody params);

    /**
     * Lives under ts/task rather than the homework paths above; the reply payload is untyped
     * Object.
     */
    @POST("api/v1/ts/task/addHomework")
    Single<BaseResponse<Object>> addHomework(@Body RequestBody params);


    //评论


    //获取相关的评论列表
    @POST("api/v1/ts/comment/getCommentList")
    Single<BaseResponse<ETRPPagination<ETStudyDiscuss>>> getCommentList(@Body RequestBody params);

    //创建评论内容
    @POST("api/v1/ts/comment/updateComment")
    Single<BaseResponse<Object>> updateComment(@Body RequestBody params);

    //通过评论ID获取相关的评论详情列表
    @POST("api/v1/ts/comment/getCommentDetailList")
    Single<BaseResponse<ETRPPagination<ETDiscussComment>>> getCommentDetailList(@Body RequestBody params);

    /**
     * Adds a detail entry to an existing comment thread; getCommentDetailList above pages through
     * those entries as ETDiscussComment.
     */
    @POST("api/v1/ts/comment/addCommentDetail")
    Single<BaseResponse<Object>> addCommentDetail(@Body RequestBody params);

    /**
     * Separate endpoint from addCommentDetail, so a reply and a top-level detail are told apart by
     * the method chosen, not by a flag in this signature.
     */
    @POST("api/v1/ts/comment/replyCommentDetail")
    Single<BaseResponse<Object>> replyCommentDetail(@Body RequestBody params);

    /**
     * Removes a comment detail; the Object payload means only success or failure matters to the
     * caller.
     */
    @POST("api/v1/ts/comment/deleteCommentDetail")
    Single<BaseResponse<Object>> deleteCommentDetail(@Body RequestBody params);


    /**
     * Returns a single ETDiscuss, unlike getCommentList, which returns a page of ETStudyDiscuss.
     */
    @POST("api/v1/ts/comment/getCommentInfo")
    Single<BaseResponse<ETDiscuss>> getCommentInfo(@Body RequestBody params);

    /**
     * Closes a comment thread; the reply payload is not modelled.
     */
    @POST("api/v1/ts/comment/closeComment")
    Single<BaseResponse<Object>> closeComment(@Body RequestBody params);

    /**
     * Like on a comment; stories use their own thumbs-up endpoints further down rather than this
     * one.
     */
    @POST("api/v1/ts/comment/thumbsUp")
    Single<BaseResponse<Object>> thumbsUp(@Body RequestBody params);

    /**
     * Pins a whole comment, while topCommentDetail pins one entry inside a thread.
     */
    @POST("api/v1/ts/comment/topComment")
    Single<BaseResponse<Object>> topComment(@Body RequestBody params);

    /**
     * Detail-level counterpart of topComment.
     */
    @POST("api/v1/ts/comment/topCommentDetail")
    Single<BaseResponse<Object>> topCommentDetail(@Body RequestBody params);

    /**
     * Paged story list wrapped in ETRPPagination; getStoryListHor below returns a plain List with
     * no paging wrapper.
     */
    @POST("api/v1/ts/app/story/getAppStudentStoryList")
    Single<BaseResponse<ETRPPagination<ETStory>>> getStoryList(@Body RequestBody params);
    /**
     * Unpaged List of ETStory, so the whole set arrives in one reply.
     */
    @POST("api/v1/ts/app/story/getAppStudentStoryTopList")
    Single<BaseResponse<List<ETStory>>> getStoryListHor(@Body RequestBody params);

    /**
     * Pages through plans linked to stories, reusing the ETPlanCourse element type of the plan
     * lists.
     */
    @POST("api/v1/ts/app/story/getAppLinkedPlan")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> getStoryPlanList(@Body RequestBody params);

    /**
     * Creates a story; appUpdateStudentStory edits one and deleteStory removes one.
     */
    @POST("api/v1/ts/app/story/appAddStudentStory")
    Single<BaseResponse<Object>> appAddStudentStory(@Body RequestBody params);


    /**
     * Single-story fetch returning one ETStory.
     */
    @POST("api/v1/ts/app/story/getAppStudentStoryDetail")
    Single<BaseResponse<ETStory>> getStoryDetail(@Body RequestBody params);

    /**
     * Update counterpart of appAddStudentStory, with the same untyped reply.
     */
    @POST("api/v1/ts/app/story/appUpdateStudentStory")
    Single<BaseResponse<Object>> appUpdateStudentStory(@Body RequestBody params);

    /**
     * Removes a story; the Java name and the path segment differ in wording.
     */
    @POST("api/v1/ts/app/story/appDeleteStudyStory")
    Single<BaseResponse<Object>> deleteStory(@Body RequestBody params);


    /**
     * Collecting and uncollecting use two endpoints, so a toggle must choose the call from the
     * current state it already holds.
     */
    @POST("api/v1/ts/app/story/appCollectStudyStory")
    Single<BaseResponse<Object>> collectionStory(@Body RequestBody params);

    /**
     * Undo counterpart of collectionStory.
     */
    @POST("api/v1/ts/app/story/appCancelCollectStudyStory")
    Single<BaseResponse<Object>> cancelCollectionStory(@Body RequestBody params);

    /**
     * Story like; paired with cancelThumbsUpStory in the same set-and-unset style.
     */
    @POST("api/v1/ts/app/story/appThumbsUpStudyStory")
    Single<BaseResponse<Object>> thumbsUpStory(@Body RequestBody params);

    /**
     * Undo counterpart of thumbsUpStory.
     */
    @POST("api/v1/ts/app/story/appCancelThumbsUpStudyStory")
    Single<BaseResponse<Object>> cancelThumbsUpStory(@Body RequestBody params);

    /**
     * Teacher-side class list for a plan, returned unpaged as a List of ETClass.
     */
    @POST("api/v1/ts/app/teacher/plan/planClassList")
    Single<BaseResponse<List<ETClass>>> planClassList(@Body RequestBody params);

    /**
     * Under api/v1/student, and paged like getNotificationList but served from a different path.
     */
    @POST("api/v1/student/plan/getStudentPlanNoticeList")
    Single<BaseResponse<ETRPPagination<ETNotice>>> getStudentPlanNoticeList(@Body RequestBody params);

    /**
     * Returns EtCourseStudentListInfo; classRoster below returns EtCourseStudentList from a
     * sibling path.
     */
    @POST("api/v1/ts/app/teacher/plan/planClassInfo")
    Single<BaseResponse<EtCourseStudentListInfo>> planClassInfo(@Body RequestBody params);
    /**
     * Another unpaged List of ETClass, from the teacher plan path getPlanClassList.
     */
    @POST("api/v1/ts/app/teacher/plan/getPlanClassList")
    Single<BaseResponse<List<ETClass>>> planStudyHomeClassListByTeacher(@Body RequestBody params);
    /**
     * Returns ETRPPlanModule, the only endpoint here that yields that type.
     */
    @POST("api/v1/ts/app/teacher/plan/appPlanTaskList")
    Single<BaseResponse<ETRPPlanModule>> planTaskByTeacher(@Body RequestBody params);

    //获取报名班级和讲师
    @POST("api/v1/ts/portal/plan/planDetailSignStudentData")
    Single<BaseResponse<ETPlanInfo>> planDetailSignStudentData(@Body RequestBody params);

    /**
     * Paged plans for the teacher, reusing ETPlanCourse as the element type.
     */
    @POST("api/v1/ts/app/teacher/plan/planListByTeacher")
    Single<BaseResponse<ETRPPagination<ETPlanCourse>>> planListByTeacher(@Body RequestBody params);
    /**
     * Path names course info, yet the reply is a page of ETInterestCourse, the same type used by
     * the student course lists.
     */
    @POST("api/v1/ts/app/teacher/course/courseInfoByTeacher")
    Single<BaseResponse<ETRPPagination<ETInterestCourse>>> planCourseListByTeacher(@Body RequestBody params);

    /**
     * Notice list under ts/plan/notice, paged as ETNotice.
     */
    @POST("api/v1/ts/plan/notice/getNoticeList")
    Single<BaseResponse<ETRPPagination<ETNotice>>> getNotificationListByPlan(@Body RequestBody params);
    /**
     * Same path and same result type as getNotificationListByPlan, so the two methods send
     * identical requests when given identical bodies.
     */
    @POST("api/v1/ts/plan/notice/getNoticeList")
    Single<BaseResponse<ETRPPagination<ETNotice>>> planNoticeListByTeacher(@Body RequestBody params);

    /**
     * Unpaged list of sign-in records.
     */
    @POST("api/v1/ts/app/sign/getSignInList")
    Single<BaseResponse<List<ETSignInList>>> getSignInList(@Body RequestBody params);

    /**
     * Sends a sign-in made by scanning a code; the payload contents are decided by the caller.
     */
    @POST("api/v1/ts/app/sign/scanCodeSignIn")
    Single<BaseResponse<Object>> scanCodeSignIn(@Body RequestBody params);


    /**
     * Teacher roster for a plan class, typed as EtCourseStudentList.
     */
    @POST("api/v1/ts/app/teacher/plan/classRoster")
    Single<BaseResponse<EtCourseStudentList>> classRoster(@Body RequestBody params);

    /**
     * Course-side counterpart of planStudyHomeClassListByTeacher, also an unpaged List of ETClass.
     */
    @POST("api/v1/ts/app/teacher/course/courseClass")
    Single<BaseResponse<List<ETClass>>> planCourseStudyHomeClassListByTeacher(@Body RequestBody params);

    /**
     * Fetches one ETNotice, the detail view for items from the ts/plan/notice list.
     */
    @POST("api/v1/ts/plan/notice/getNoticeInfo")
    Single<BaseResponse<ETNotice>> noticeDetailByTeacher(@Body RequestBody params);

    /**
     * Removes a plan resource; deleteCourseResource handles course resources on a separate path.
     */
    @POST("api/v1/ts/plan/resource/removeResource")
    Single<BaseResponse<Object>> removeResource(@Body RequestBody params);

    /**
     * Paged course materials as ETPxCourseMaterial, the same element type as planResourceList.
     */
    @POST("api/v1/ts/app/teacher/course/courseResourceList")
    Single<BaseResponse<ETRPPagination<ETPxCourseMaterial>>> courseResourceList(@Body RequestBody params);

    /**
     * Course-resource permission update; updateResourceAuth is the plan-resource counterpart.
     */
    @POST("api/v1/ts/course/resource/updateCourseResourceAuth")
    Single<BaseResponse<Object>> updateCourseResourceAuth(@Body RequestBody params);

    /**
     * Writes course assessment settings; the reply payload is not modelled.
     */
    @POST("api/v1/ts/course/assessment/updateCourseAssessment")
    Single<BaseResponse<Object>> updateCourseAssessment(@Body RequestBody params);
    /**
     * Java name says delete while the path says remove; this is the course-side counterpart of
     * removeResource.
     */
    @POST("api/v1/ts/course/resource/removeCourseResource")
    Single<BaseResponse<Object>> deleteCourseResource(@Body RequestBody params);

    /**
     * Publishes a plan notice under ts/plan/notice.
     */
    @POST("api/v1/ts/plan/notice/releaseNotice")
    Single<BaseResponse<Object>> releaseNotice(@Body RequestBody params);

    /**
     * Plan-resource permission update, paired with updateCourseResourceAuth.
     */
    @POST("api/v1/ts/plan/resource/updateResourceAuth")
    Single<BaseResponse<Object>> updateResourceAuth(@Body RequestBody params);

    /**
     * Removes a student from a plan class.
     */
    @POST("api/v1/ts/plan/class/removeStudent")
    Single<BaseResponse<Object>> removeStudent(@Body RequestBody params);

    /**
     * Paged plan materials, sharing ETPxCourseMaterial with courseResourceList.
     */
    @POST("api/v1/ts/app/teacher/plan/planResourceList")
    Single<BaseResponse<ETRPPagination<ETPxCourseMaterial>>> planResourceList(@Body RequestBody params);


    /**
     * Comment endpoint under teacher/plan, separate from the ts/comment family above.
     */
    @POST("api/v1/ts/app/teacher/plan/addComment")
    Single<BaseResponse<Object>> addComment(@Body RequestBody params);

    /**
     * Course description for the teacher side, returned as ETInterestCourse.
     */
    @POST("api/v1/ts/app/teacher/course/selectCourseDesc")
    Single<BaseResponse<ETInterestCourse>> planCourseDescription(@Body RequestBody params);

    /**
     * Same result type as getCommentDetailList, but read from the teacher/plan path.
     */
    @POST("api/v1/ts/app/teacher/plan/getCommentDetailList")
    Single<BaseResponse<ETRPPagination<ETDiscussComment>>> getCommentDetailListRep(@Body RequestBody params);

    /**
     * Paged chapters as ETWTStudyChapter from the coursechapter path family.
     */
    @POST("api/v1/ts/coursechapter/getCourseChapter")
    Single<BaseResponse<ETRPPagination<ETWTStudyChapter>>> getCourseChapter(@Body RequestBody params);

    /**
     * Saves a course chapter; the reply is untyped.
     */
    @POST("api/v1/ts/coursechapter/saveCourseChapter")
    Single<BaseResponse<Object>> saveCourseChapter(@Body RequestBody params);

    /**
     * Sends a new chapter order; the ordering data is whatever the caller puts in the body.
     */
    @POST("api/v1/ts/coursechapter/updateChapterSort")
    Single<BaseResponse<Object>> updateChapterSort(@Body RequestBody params);

    /**
     * Deletes a chapter.
     */
    @POST("api/v1/ts/coursechapter/deleteChapter")
    Single<BaseResponse<Object>> deleteChapter(@Body RequestBody params);

    /**
     * Chapter edit under teacher/course, unlike the coursechapter endpoints around it.
     */
    @POST("api/v1/ts/app/teacher/course/updateChapter")
    Single<BaseResponse<Object>> updateChapter(@Body RequestBody params);

    /**
     * Returns a single ETPxChapter, not a list, despite the List in the path.
     */
    @POST("api/v1/ts/coursechapter/selectChapterByCourseList")
    Single<BaseResponse<ETPxChapter>> selectChapterByCourseList(@Body RequestBody params);

    /**
     * Removes a student from a course class; removeStudent does this on the plan side.
     */
    @POST("api/v1/ts/course/student/deleteCourseClassStudent")
    Single<BaseResponse<Object>> deleteCourseClassStudent(@Body RequestBody params);

    /**
     * Unpaged List of ETCourseClass from the portal course path.
     */
    @POST("api/v1/ts/app/portal/course/getCourseClass")
    Single<BaseResponse<List<ETCourseClass>>> getCourseClass(@Body RequestBody params);

    /**
     * Returns each application as ETApplyInfo in an unpaged List.
     */
    @POST("api/v1/ts/plan/student/getFormByStudent")
    Single<BaseResponse<List<ETApplyInfo>>> getFormByStudent(@Body RequestBody params);

    /**
     * Batch approval of students in a plan class; which students are affected is carried in the
     * body.
     */
    @POST("api/v1/ts/plan/class/batchStudentAdopt")
    Single<BaseResponse<Object>> batchStudentAdopt(@Body RequestBody params);
}
