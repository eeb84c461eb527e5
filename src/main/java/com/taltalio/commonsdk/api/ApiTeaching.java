package com.taltalio.commonsdk.api;

import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.request.ETdiscussAddInfo;
import com.taltalio.commonsdk.api.response.ETDiscussStudentList;
import com.taltalio.commonsdk.api.response.ETRPCourseWtJoinCourse;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPWtCourseNotice;
import com.taltalio.commonsdk.api.response.ETScanCodeToClass;
import com.taltalio.commonsdk.api.response.ETTeachPlanByCourse;
import com.taltalio.commonsdk.api.response.ETWtKsGetTeacherByCrouseId;
import com.taltalio.commonsdk.api.response.EtGetClassByCourseId;
import com.taltalio.commonsdk.api.response.EtPushTaskList;
import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;
import com.taltalio.commonsdk.api.response.EtTeachCourseDetl;
import com.taltalio.commonsdk.api.response.EtqualifiedGrade;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETClassStudent;
import com.taltalio.commonsdk.entity.ETCourseMaterial;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCricleLabelList;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.commonsdk.entity.ETNoticeDetails;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.entity.ETNotificationWtTemplate;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.entity.ETStudentManually;
import com.taltalio.commonsdk.entity.ETTeachCommentInfo;
import com.taltalio.commonsdk.entity.ETTeachDiscussInfo;
import com.taltalio.commonsdk.entity.ETTeachPlanInfo;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.entity.ETWTClass;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.network.BaseResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 课堂相关
 */
public interface ApiTeaching {

    /**
     * 课堂【添加课堂】
     */
    @POST("api/v1/app/teachClass/teachClassAdd")
    Single<BaseResponse<Object>> courseAddClass(@Body RequestBody body);

    /**
     * 课堂【获取教学班级列表】
     */
    @POST("api/v1/app/teachClass/teachClassPageList")
    Single<BaseResponse<ETRPPagination<ETClass>>> loadTeachClassList(@Body RequestBody body);

    /**
     * 课堂【删除班级】
     */
    @POST("api/v1/app/teachClass/delClass")
    Single<BaseResponse<Object>> courseDeleteClass(@Body RequestBody body);

    /**
     * 【授课教师】获取我授课的课程列表
     */
    @POST("api/v1/app/teachCourse/getAppCourseByMyPage")
    Single<BaseResponse<ETRPPagination<ETWtCourse>>> loadCourseWtListForMine(@Body RequestBody body);

    /**
     * 【授课教师】根据课程ID获取详情
     */
    @POST("api/v1/app/teachCourse/courseDetail")
    Single<BaseResponse<ETWtCourse>> loadCourseWtDetail(@Body RequestBody body);

    /**
     * 【授课教师】根据班级ID获取学生列表
     */
    @POST("api/v1/app/teachClass/getClassStudentsPage")
    Single<BaseResponse<ETRPPagination<ETWtStudent>>> loadCourseWtStudentsByClassId(@Body RequestBody body);

    /**
     * 【授课教师】根据班级ID获取学生列表
     */
    @POST("api/v1/app/teachClass/getClassStudentsPage")
    Single<BaseResponse<ETWTClass>> getClassStudentsPage(@Body RequestBody body);

    /**
     * 【授课教师】获取章节列表树
     */
    @POST("api/v1/app/chapter/chapterList")
    Single<BaseResponse<List<ETWTStudyChapter>>> loadChapterTreeList(@Body RequestBody body);

    /**
     * 【授课教师】获取章节列表树
     */
    @POST("api/v1/app/chapter/chapterList")
    Single<BaseResponse<List<ETCourseWtCatalog>>> loadZykCourseCatalogList(@Body RequestBody body);

    /**
     * 【授课教师】获取课程章节目录
     */
    @POST("api/v1/app/chapter/getCourseChapterList")
    Single<BaseResponse<List<ETCourseWtCatalog>>> loadCourseWtCatalogList(@Body RequestBody body);

    /**
     * 【授课教师】根据课程ID删除章节
     */
    @POST("api/v1/app/chapter/chapterDel")
    Single<BaseResponse<Object>> loadChapterDel(@Body RequestBody body);

    /**
     * 【授课教师】根据章节ID修改章节名称
     */
    @POST("api/v1/app/chapter/chapterNameEdit")
    Single<BaseResponse<Object>> loadChapterNameEdit(@Body RequestBody body);

    /**
     * 【授课教师】根据课程ID添加章节
     */
    @POST("api/v1/app/chapter/chapterAdd")
    Single<BaseResponse<Object>> loadChapterAdd(@Body RequestBody body);

    /**
     * 【授课教师】根据课程ID添加小节
     */
    @POST("api/v1/app/chapter/sectionAdd")
    Single<BaseResponse<Object>> loadSectionAdd(@Body RequestBody body);

    /**
     * 【授课教师】获取资料列表
     */
    @POST("api/v1/app/dataFile/dataListQuery")
    Single<BaseResponse<ETRPPagination<ETCourseMaterial>>> loadWtCourseMaterialList(@Body RequestBody body);

    /**
     * 【授课教师】根据资料列表Id删除资料
     */
    @POST("api/v1/app/dataFile/dataDelete")
    Single<BaseResponse<Object>> deleteCourseMaterial(@Body RequestBody body);

    /**
     * 【授课教师】根据章节ID获取作业库列表
     */
    @POST("api/v1/app/task/taskList")
    Single<BaseResponse<List<ETWtHomeworkLibrary>>> loadHomeworkLibraryList(@Body RequestBody body);

    /**
     * 【授课教师】根据作业库ID删除作业库
     */
    @POST("api/v1/app/task/delTask")
    Single<BaseResponse<Object>> deleteHomework(@Body RequestBody body);

    /**
     * 【授课教师】根据作业库ID获取作业详情
     */
    @POST("api/v1/app/task/viewTask")
    Single<BaseResponse<ETRPHomeworkInfo>> loadHomeworkInfo(@Body RequestBody body);

    /**
     * 【授课教师】编辑题库
     */
    @POST("api/v1/app/task/addTaskQuestion")
    Single<BaseResponse<String>> saveHomework(@Body RequestBody body);

    /**
     * 【授课教师】推送作业库
     */
    @POST("api/v1/app/task/pushTask")
    Single<BaseResponse<Object>> pushHomework(@Body RequestBody body);

    /**
     * 【授课教师】修改推送作业信息
     */
    @POST("api/v1/app/task/editPushInfo")
    Single<BaseResponse<Object>> modifyPushHomework(@Body RequestBody body);

    /**
     * 【授课教师】根据课程ID查询教学班集合
     */
    @POST("api/v1/app/task/classListByCourseId")
    Single<BaseResponse<List<ETClass>>> loadClassListByCourseId(@Body RequestBody body);

    /**
     * 【授课教师】根据状态获取作业列表
     */
    @POST("api/v1/app/task/teacherTaskListApp")
    Single<BaseResponse<List<ETWtHomework>>> loadWtHomeworkListByStatus(@Body RequestBody body);

    /**
     * 根据作业ID查询学生列表,移动端j批量展示批量批改
     */
    @POST("api/v1/app/task/stuTaskList")
    Single<BaseResponse<List<ETWtStudent>>> loadStudentListByHomework(@Body RequestBody body);

    /**
     * 根据学生ID获取作业详情
     */
    @POST("api/v1/app/task/stuTaskDetail")
    Single<BaseResponse<List<ETWtHomework>>> loadWtHomeworkDetailByStuId(@Body RequestBody body);

    /**
     * 获取课堂目标和目标人数
     */
    @POST("api/v1/app/statistic/getQualifiedGrade")
    Single<BaseResponse<EtqualifiedGrade>> getQualifiedGrade(@Body RequestBody body);

    /**
     * 更新课堂目标和目标人数
     */
    @POST("api/v1/app/statistic/qualifiedGrade")
    Single<BaseResponse<Object>> qualifiedGrade(@Body RequestBody body);

    /**
     * 审阅作业
     */
    @POST("api/v1/task/reviewTask")
    Single<BaseResponse<Object>> correctHomework(@Body RequestBody body);

    /**
     * 退回作业
     */
    @POST("api/v1/task/repulseTask")
    Single<BaseResponse<Object>> returnHomework(@Body RequestBody body);

    /**
     * 【授课教师】保存章节中资料的学习进度
     */
    @POST("api/v1/app/chapter/saveDocStudyProgress")
    Single<BaseResponse<String>> loadSaveCourseWtStudyDocProgress(@Body RequestBody body);

    /**
     * 【授课教师】保存章节中视频的播放进度
     */
    @POST("api/v1/app/chapter/saveVideoStudyProgress")
    Single<BaseResponse<String>> loadSaveCourseWtStudyVideoProgress(@Body RequestBody body);

    /**
     * 【授课教师】获取我发现的课程/推荐列表
     */
    @POST("api/v1/app/teachCourse/getAppCourseDiscoverPage")
    Single<BaseResponse<ETRPPagination<ETWtCourse>>> loadFindCourseList(@Body RequestBody body);

    /**
     * 【授课教师】获取我学习的课程列表
     */
    @POST("api/v1/app/teachCourse/getAppCourseByStudyPage")
    Single<BaseResponse<ETRPPagination<ETWtCourse>>> loadCourseWtListForMyStudy(@Body RequestBody body);

    /**
     * 【授课教师】加入我的课程(单个)
     */
    @POST("api/v1/app/teachCourse/appJoinCourse")
    Single<BaseResponse<ETRPCourseWtJoinCourse>> loadCourseWtJoinCourse(@Body RequestBody body);

    /**
     * 【授课教师】获取课程信息详情
     */
    @POST("api/v1/app/door/ziyuan/courseDetail/getAppCourseDetail")
    Single<BaseResponse<ETWtCourse>> getAppCourseDetail(@Body RequestBody body);

    /**
     * 【授课教师】加入我的课程(集合)
     */
    @POST("api/v1/app/door/ziyuan/courseDetail/enroll")
    Single<BaseResponse<Object>> jpEnroll(@Body RequestBody body);

    /**
     * 获取公告类型集合
     */
    @POST("api/v1/app/notice/noticeTypeList")
    Single<BaseResponse<List<ETNotificationWtType>>> noticeTypeList();

    /**
     * 获取公告模板列表列表
     */
    @POST("api/v1/app/notice/noticeTemplateList")
    Single<BaseResponse<List<ETNotificationWtTemplate>>> getMobanList();

    /**
     * 根据课程ID获取学生列表
     */
    @POST("api/v1/app/notice/getStudentList")
    Single<BaseResponse<List<ETWtStudent>>> getStudentList(@Body RequestBody body);

    /**
     * 发送通知
     */
    @POST("api/v1/app/notice/appNoticeSend")
    Single<BaseResponse<ETSendNotice>> appNoticeSend(@Body RequestBody body);

    /**
     * 【授课教师】获取公告列表(我的)
     */
    @POST("api/v1/app/notice/noticeList")
    Single<BaseResponse<ETRPPagination<ETNoticList>>> getNotificationMtMainList(@Body RequestBody body);

    /**
     * 通知公告删除
     */
    @POST("api/v1/app/notice/noticeDelete")
    Single<BaseResponse<Object>> noticeDelete(@Body RequestBody body);

    /**
     * 设置置顶
     */
    @POST("api/v1/app/notice/updateState")
    Single<BaseResponse<ETSendNotice>> updateState(@Body RequestBody body);

    /**
     * 获取公告详情
     */
    @POST("api/v1/app/notice/noticeDetails")
    Single<BaseResponse<ETNoticeDetails>> noticeDetails(@Body RequestBody body);

    /**
     * 获取公告编辑详情
     */
    @POST("api/v1/app/notice/noticeDetailsEdit")
    Single<BaseResponse<ETSendNotice>> noticeDetailsEdit(@Body RequestBody body);

    /**
     * 发送公告
     */
    @POST("api/v1/app/notice/publishNewNotice")
    Single<BaseResponse<ETSendNotice>> publishNewNotice(@Body RequestBody body);

    /**
     * 【授课教师】课程公告查询
     */
    @POST("api/v1/app/notice/courseNoticePublishList")
    Single<BaseResponse<List<ETRPWtCourseNotice>>> loadWtCourseNotice(@Body RequestBody body);

    /**
     * 【授课教师】获取实训报告列表
     */
    @POST("api/v1/app/trainreport/getMyReportList")
    Single<BaseResponse<ETRPPagination<ETTraining.Report>>> getMyReportList(@Body RequestBody body);

    /**
     * 【授课教师】获取实训报告信息
     */
    @POST("api/v1/app/trainreport/getReportInfo")
    Single<BaseResponse<ETTraining.Report>> getReportInfo(@Body RequestBody body);

    /**
     * 【授课教师】获取实训报告详情
     */
    @POST("api/v1/app/trainreport/getReportDetail")
    Single<BaseResponse<ETRPPagination<ETTraining.Report.StudyBehavior>>> getReportDetail(@Body RequestBody body);

    /**
     * 【班级详情】获取课堂班级学生信息,包含数量等
     */
    @POST("api/v1/app/teachClass/classStudnets")
    Single<BaseResponse<List<ETClassStudent>>> classStudnets(@Body RequestBody body);

    /**
     * 【班级】同步其他班级学生数据
     */
    @POST("api/v1/app/teachClass/syncOtherClass")
    Single<BaseResponse<List<EtScoreWeightBaseList.ScoreWeightClassVosBean>>> syncOtherClass(@Body RequestBody body);

    /**
     * 【班级】移除学生/批量移除
     */
    @POST("api/v1/app/teachClass/removeStudent")
    Single<BaseResponse<Object>> removeStudent(@Body RequestBody body);

    /**
     * 【班级】扫码加入班级
     */
    @POST("api/v1/app/teachClass/scanCodeToClass")
    Single<BaseResponse<ETScanCodeToClass>> scanCodeToClass(@Body RequestBody body);

    /**
     * 【班级】手动添加学生信息
     */
    @POST("api/v1/app/teachClass/addStudentsManually")
    Single<BaseResponse<Object>> addStudentsManually(@Body RequestBody body);

    /**
     * 【班级】手录学号是否存在
     */
    @POST("api/v1/app/teachClass/addStudentsManuallyExist")
    Single<BaseResponse<ETStudentManually>> addStudentsManuallyExist(@Body RequestBody body);

    /**
     * 【班级】移动班级章节
     */
    @POST("api/v1/app/chapter/chapterDisplayOrder")
    Single<BaseResponse<Object>> chapterDisplayOrder(@Body RequestBody body);

    /**
     * 【课程】获取课程数据/资料总个数
     */
    @POST("api/v1/app/statistic/courseDataFile")
    Single<BaseResponse<ETChapterStatistic>> courseDataFile(@Body RequestBody body);

    /**
     * 【课程】获取课堂数据/班级人数/班级数
     */
    @POST("api/v1/app/statistic/courseClassStudent")
    Single<BaseResponse<ETChapterStatistic>> courseClassStudent(@Body RequestBody body);

    /**
     * 【课程】获取教学计划任从/讨论任务/课堂测验完成进度
     */
    @POST("api/v1/statistic/coursePlanStatistic")
    Single<BaseResponse<ETChapterStatistic>> coursePlanStatistic(@Body RequestBody body);

    /**
     * 【课程】获取教学计划--发布参与度/已达标/完成进度
     */
    @POST("api/v1/statistic/chapter/completeScheduleStatistic")
    Single<BaseResponse<ETChapterStatistic>> completeScheduleStatistic(@Body RequestBody body);

    /**
     * 【课程】获取教学计划任从/讨论任务/课堂测验完成进度
     */
    @POST("api/v1/app/statistic/chapter/completionStatistic")
    Single<BaseResponse<ETChapterStatistic>> completionStatistic(@Body RequestBody body);

    /**
     * 章节统计
     */
    @POST("api/v1/app/statistic/chapter/chapterStatistic")
    Single<BaseResponse<ETChapterStatistic>> chapterStatistic(@Body RequestBody body);

    /**
     * 章节点击数统计/老师端
     */
    @POST("api/v1/app/statistic/chapter/clickStatisticTeach")
    Single<BaseResponse<ETChapterStatistic>> clickStatisticTeach(@Body RequestBody body);

    /**
     * 章节点击数新增
     */
    @POST("api/v1/app/statistic/chapter/clickLogAdd")
    Single<BaseResponse<Object>> clickLogAdd(@Body RequestBody body);

    /**
     * 【班级】获取公告学生阅读及未阅读列表
     */
    @POST("api/v1/app/notice/appGetReadStudent")
    Single<BaseResponse<List<ETNoticeStudent>>> appGetReadStudent(@Body RequestBody body);

    /**
     * 【班级】获取公告学生阅读及未阅读列表
     */
    @POST("api/v1/app/notice/appGetUnreadStudent")
    Single<BaseResponse<List<ETNoticeStudent>>> getAppGetUnreadStudent(@Body RequestBody body);

    /**
     * 取消置顶
     */
    @POST("api/v1/ts/comment/topComment")
    Single<BaseResponse<Object>> topComment(@Body RequestBody body);

    /**
     * 评分权重,基础数据,计划/讨论/任务/分组讨论/课堂测验
     */
    @POST("api/v1/app/scoreWeight/baseList")
    Single<BaseResponse<EtScoreWeightBaseList>> baseList(@Body RequestBody body);

    /**
     * 评分权重/保存数据
     */
    @POST("api/v1/app/scoreWeight/baseWeightSave")
    Single<BaseResponse<Object>> baseWeightSave(@Body RequestBody body);

    /**
     * 评分权重统计
     */
    @POST("api/v1/app/statistic/scoreWeightStatistic")
    Single<BaseResponse<List<ETChapterStatistic>>> scoreWeightStatistic(@Body RequestBody body);

    /**
     * 基本数据统计/>计划完成比率/话题参与度/课堂参与度/签到参与度
     */
    @POST("api/v1/statistic/baseTaskStatistic")
    Single<BaseResponse<ETChapterStatistic>> baseTaskStatistic(@Body RequestBody body);

    /**
     * 学生任务统计
     */
    @POST("api/v1/statistic/stuTaskStatistic")
    Single<BaseResponse<ETChapterStatistic>> stuTaskStatistic(@Body RequestBody body);

    /**
     * 任务详情统计
     */
    @POST("api/v1/statistic/taskDetailStatistic")
    Single<BaseResponse<ETChapterStatistic>> taskDetailStatistic(@Body RequestBody body);

    /**
     * 基本数据统计/>主题讨论参与度/讨论成就率//讨论通过率  平均分//最高分//及格率//满分率
     */
    @POST("api/v1/statistic/student/discuss")
    Single<BaseResponse<ETChapterStatistic>> discuss(@Body RequestBody body);

    /**
     * 讨论统计
     */
    @POST("api/v1/statistic/discuss")
    Single<BaseResponse<ETChapterStatistic>> discussStatistic(@Body RequestBody body);

    /**
     * 课堂成绩/综合成绩/分项成绩
     */
    @POST("api/v1/app/statistic/student/comprehensiveScore")
    Single<BaseResponse<ETChapterStatistic>> comprehensiveScore(@Body RequestBody body);

    /**
     * 主题讨论
     */
    @POST("api/v1/app/discuss/discussStudentList")
    Single<BaseResponse<ETRPPagination<ETDiscussStudentList>>> discussStudentList(@Body RequestBody body);

    /**
     * 主题讨论
     */
    @POST("api/v1/app/discuss/discussTeacherListQuery")
    Single<BaseResponse<ETRPPagination<ETDiscussStudentList>>> discussTeacherListQuery(@Body RequestBody body);

    /**
     * 发布讨论
     */
    @POST("api/v1/app/discuss/saveDiscuss")
    Single<BaseResponse<Object>> saveDiscuss(@Body RequestBody body);

    /**
     * 重新编辑
     */
    @POST("api/v1/app/discuss/discussEditQuery")
    Single<BaseResponse<ETdiscussAddInfo>> discussEditQuery(@Body RequestBody body);

    /**
     * 删除此条讨论接口
     */
    @POST("api/v1/app/discuss/discussDelete")
    Single<BaseResponse<Object>> discussDelete(@Body RequestBody body);

    /**
     * 讨论置顶
     */
    @POST("api/v1/app/discuss/discussTop")
    Single<BaseResponse<Object>> discussTop(@Body RequestBody body);

    /**
     * 重新编辑提交
     */
    @POST("api/v1/app/discuss/editDiscuss")
    Single<BaseResponse<Object>> editDiscuss(@Body RequestBody body);

    /**
     * 获取当前章节被打标签的层级列表
     */
    @POST("api/v1/personal/teachCourse/getCurLabels")
    Single<BaseResponse<List<ETCricleLabelList>>> getCurLabels(@Body RequestBody body);

    /**
     * 获取讨论转发可不可以转发到课程或者班级
     */
    @POST("api/v1/app/discuss/discussNot")
    Single<BaseResponse<Object>> discussNot(@Body RequestBody body);

    /**
     * 获取讨论转发详情
     */
    @POST("api/v1/app/discuss/discussRelayDetail")
    Single<BaseResponse<ETTeachDiscussInfo>> discussRelayDetail(@Body RequestBody body);

    /**
     * 推送作业详情
     */
    @POST("api/v1/app/task/getPushInfo")
    Single<BaseResponse<ETRQPushHomework>> getPushHomeworkDetailInfo(@Body RequestBody body);


    /**
     * 校本资源平台-课程概述
     */
    @POST("api/v1/app/teachCourse/exam/course")
    Single<BaseResponse<EtTeachCourseDetl>> coursedetl(@Body RequestBody body);

    /**
     * 校本资源平台-课程概述/删除提交
     */
    @POST("api/v1/app/teachCourse/delCourse")
    Single<BaseResponse<Object>> delCourse(@Body RequestBody body);

    /**
     * 校本资源平台-讨论列表
     */
    @POST("api/v1/app/discuss/discussCommenQuery")
    Single<BaseResponse<ETRPPagination<ETTeachCommentInfo>>> discussCommenQuery(@Body RequestBody body);

    /**
     * 校本资源平台-讨论/回复
     */
    @POST("api/v1/app/discuss/discussReply")
    Single<BaseResponse<Object>> discussReply(@Body RequestBody body);

    /**
     * 当前登录人判断是否有创建课程的权限
     */
    @POST("api/v1/app/teachCourse/existOneselfCourse")
    Single<BaseResponse<ETWtCourse>> existOneselfCourse(@Body RequestBody body);

    /**
     * 教学进度列表
     */
    @POST("api/v1/app/teachPlan/getTeachPlanByCourseIdPage")
    Single<BaseResponse<ETRPPagination<ETTeachPlanByCourse>>> getTeachPlanByCourseIdPage(@Body RequestBody body);

    /**
     * 删除教学计划
     */
    @POST("api/v1/app/teachPlan/delTeachPlanById")
    Single<BaseResponse<Object>> delTeachPlanById(@Body RequestBody body);

    /**
     * 公告学生阅读及未阅读列表搜索
     */
    @POST("api/v1/app/notice/searchReadUnreadList")
    Single<BaseResponse<List<ETNoticeStudent>>> searchReadUnreadList(@Body RequestBody body);

    /**
     * 根据班级ID获取作业列表
     */
    @POST("api/v1/app/task/getTaskListByClass")
    Single<BaseResponse<List<ETWtHomework>>> getTaskListByClass(@Body RequestBody body);

    /**
     * 教师详情
     */
    @POST("api/v1/app/teachCourse/exam/course")
    Single<BaseResponse<ETWtKsGetTeacherByCrouseId>> examCourse(@Body RequestBody body);

    /**
     * 班级选择
     */
    @POST("api/v1/teachClass/getClassByCourseId")
    Single<BaseResponse<List<EtGetClassByCourseId>>> getClassByCourseId(@Body RequestBody body);

    /**
     * 扫码加入班级
     */
    @POST("api/v1/teachClass/studentQrCodeJoinClass")
    Single<BaseResponse<Object>> studentQrCodeJoinClass(@Body RequestBody body);

    /**
     * 【授课教师】推送记录
     */
    @POST("api/v1/app/task/pushTaskList")
    Single<BaseResponse<List<EtPushTaskList>>> pushTaskList(@Body RequestBody body);

    /**
     * 任务管理/移动排序
     */
    @POST("api/v1/app/task/setTaskWeightRatio")
    Single<BaseResponse<Object>> setTaskWeightRatio(@Body RequestBody body);

    /**
     * 【班级】版块管理
     */
    @POST("api/v1/app/teachPlan/editTeachPlanById")
    Single<BaseResponse<Object>> editTeachPlanById(@Body RequestBody body);

    /**
     * 【班级】版块管理/排序
     */
    @POST("api/v1/app/teachPlan/saveTeachPlan")
    Single<BaseResponse<Object>> saveTeachPlan(@Body RequestBody body);

    /**
     * 通知统计
     */
    @POST("api/v1/statistic/notice")
    Single<BaseResponse<Integer>> notice(@Body RequestBody body);

    /**
     * 编辑教学计划
     */
    @POST("api/v1/app/teachPlan/viewTeachPlanById")
    Single<BaseResponse<ETTeachPlanInfo>> viewTeachPlanById(@Body RequestBody body);

    /**
     * 根据教学计划Id获取标签
     */
    @POST("api/v1/app/teachPlan/getLabelByPlanId")
    Single<BaseResponse<List<ETCricleLabelList>>> getLabelByPlanId(@Body RequestBody body);

    /**
     * 班级
     */
    @POST("api/v1/app/statistic/student/grade")
    Single<BaseResponse<ETRPPagination<ETChapterStatistic>>> grade(@Body RequestBody body);

    /**
     * 班级周讨论
     */
    @POST("api/v1/app/statistic/class/week/discuss")
    Single<BaseResponse<ETChapterStatistic.StatisticInfo>> weekDiscuss(@Body RequestBody body);

    /**
     * 章节点击数统计（学生）
     */
    @POST("api/v1/statistic/chapter/clickStatisticStudent")
    Single<BaseResponse<ETChapterStatistic>> clickStatisticStudent(@Body RequestBody body);
}
