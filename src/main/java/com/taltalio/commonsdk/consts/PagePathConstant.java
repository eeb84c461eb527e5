/*
 * Holds the string paths that name the app's pages: one public static final String per screen,
 * with seven FRAGMENT_ entries among the ACTIVITY_ ones. Every value has the form "/group/Name": a
 * slash, a group segment such as main, login, wt, px, course, study, player, message or quanzi, a
 * second slash, and a name. The class has no methods and no instance state. Each field is a String
 * constant initialised with a literal, so Java copies its text into every class compiled against
 * it, and an edited value reaches that code only after it is recompiled. Values are compared as
 * exact, case-sensitive text. ACTIVITY_WT_NOTIFICATION_MAIN and ACTIVITY_NOTIFICATION_WT_MAIN_LIST
 * hold the same string, so they cannot be told apart by value.
 */
package com.taltalio.commonsdk.consts;

/**
 * Only static constants are declared, so fields are read through the class name with no instance.
 * The banner comments mark feature sections, but a path's group is whatever its first segment
 * says. For example, ACTIVITY_COURSE_WT_LIST_FOR_MY_TEACHING is listed with the lesson-plan pages
 * yet its value sits in the course group.
 */
public class PagePathConstant {

    // app首页：首页/课程/问答/社群/我的
    public static final String ACTIVITY_MAIN = "/main/MainActivity";

    //个人中心
    public static final String ACTIVITY_PERSONAL_CENTER = "/main/PersonalCenterActivity";
    // 转移到用户个人中心
    // 修改个人信息
    public static final String ACTIVITY_WT_EDIT_INFORMATION = "/main/EditInformationActivity";
    /**
     * Must be referenced by the identifier exactly as declared. Its path
     * "/main/EditSchoolActivity" differs from ACITVITY_CENTER_SCHOOL's
     * PersonalCenterSchoolActivity path, so swapping one constant for the other names a different
     * page.
     */
    public static final String ACITVITY_EDIT_SCHOOL = "/main/EditSchoolActivity";

    //组织主页
    public static final String ACTIVITY_ORGANIZATION_HOME = "/main/OrganizationHomeActivity";
    //修改毕业院校
    public static final String ACITVITY_CENTER_SCHOOL = "/main/PersonalCenterSchoolActivity";
    //修改电子邮箱
    public static final String ACITVITY_CENTER_EMIL = "/main/PersonalCenteremilActivity";
    //修改精岗岗位
    public static final String ACITVITY_CENTER_JG = "/main/PersonalCenterJgActivity";
    // 修改个人昵称
    public static final String ACTIVITY_WT_EDIT_USERNAME = "/main/EditUserNameActivity";
    // 版本介绍
    public static final String ACTIVITY_VERSION_INTRODUCTION = "/main/VersionIntroductionActivity";

    // 登录
    public static final String ACTIVITY_PLATFORM_LOGIN = "/login/LoginActivity";
    /**
     * Unequal to the ACTIVITY_PLATFORM_LOGIN string even though it only adds a trailing 2, so the
     * two login constants name separate pages in the same login group.
     */
    public static final String ACTIVITY_NX_LOGIN = "/login/LoginActivity2";
    // 修改密码
    public static final String ACTIVITY_NX_MODIFY_PASSWORD = "/login/NxModifyPasswordActivity";
    // 重置方式修改密码
    public static final String ACTIVITY_NX_MODIFY_PASSWORD_BY_RESET = "/login/NxModifyPasswordByResetActivity";
    // 短信方式修改密码
    public static final String ACTIVITY_NX_MODIFY_PASSWORD_BY_SMS = "/login/NxModifyPasswordBySMSActivity";
    // 修改手机号
    public static final String ACTIVITY_NX_MODIFY_PHONE = "/login/NxModifyPhoneActivity";

    // 昵网登录注册
    public static final String ACTIVITY_REGISTER = "/main/RegisterActivity";
    //昵网注册第二步
    public static final String ACTIVITY_REGISTER_TWO="/main/RegisterTwoActivity";
    //昵网注册第三步
    public static final String ACTIVITY_REGISTER_THR="/main/RegisterThrActivity";

    //单点登录
    public static final String ACTIVITY_SFLOGIN = "/login/SFLogin";

    // 以下 字符 改变的，请自行改本地 包名对应的值
    public static final String ACTIVITY_DGJ_COMMON_WEB = "/common/DGJCommonWebActivity";    // 专家介绍h5节目
    /**
     * Together with ACTIVITY_USER_AGREEMENT, this is one of the only two values in the setting
     * group; no other constant here uses that segment.
     */
    public static final String ACTIVITY_PRIVACY_POLICY = "/setting/PrivacyPolicyActivity";  // app隐私权政策
    /**
     * Within this block, ACTIVITY_ constants have values ending in Activity and FRAGMENT_
     * constants have values ending in Fragment.
     */
    public static final String ACTIVITY_USER_AGREEMENT = "/setting/UserAgreementActivity";  // app用户服务协议
    /**
     * First of the seven FRAGMENT_ values. It shares the quanzi group with the ACTIVITY_QZ_ pages
     * near the end of the class, so the group segment alone does not separate fragments from
     * activities.
     */
    public static final String FRAGMENT_QZGC = "/quanzi/QZGCFragment";  // 圈子工程fragment
    /**
     * Differs from FRAGMENT_QZGC only in the letters before Fragment; the two strings must stay
     * distinct for the fragments to be told apart.
     */
    public static final String FRAGMENT_HTGC = "/quanzi/HTGCFragment";  // 话题工程fragment
    /**
     * The four QuanZi fragment values share the "/quanzi/QuanZi" start and the Fragment ending.
     * Only the middle word (AllTopic, FocusTopic, MyTopic, Organ) separates them.
     */
    public static final String FRAGMENT_QUANZI_QUANZIALLTOPIC = "/quanzi/QuanZiAllTopicFragment";  // 圈子所有视图
    public static final String FRAGMENT_QUANZI_QUANZIFOCUSTOPIC = "/quanzi/QuanZiFocusTopicFragment";  // 圈子关注主题视图
    public static final String FRAGMENT_QUANZI_QUANZIMYTOPIC = "/quanzi/QuanZiMyTopicFragment";  // 圈子我的主题视图
    public static final String FRAGMENT_QUANZI_QUANZIORGAN ="/quanzi/QuanZiOrganFragment";  // 圈子机构视图
    /**
     * The only FRAGMENT_ value outside the quanzi group; it lives under study, alongside activity
     * paths such as ACTIVITY_COURSE_STUDY.
     */
    public static final String FRAGMENT_STUDY_CENTER = "/study/StudyCenterFragment"; // 学习中心fragment

    //----------------------------------------修改password------------------------------------------------------
    // 设置
    public static final String ACTIVITY_SETTING = "/login/SettingActivity";
    // 修改账户安全
    public static final String ACTIVITY_WT_EDIT_ACCOUNT_SECURITY = "/login/AccountSecurityActivity";
    // 修改密码验证手机
    public static final String ACTIVITY_WT_EDIT_PASSWORD_VERIFICATION = "/login/EditPasswordVerificationActivity";
    // 修改密码重设密码
    public static final String ACTIVITY_WT_EDIT_PASSWORD_RESET = "/login/EditPasswordResetActivity";
    // 修改手机号验证码
    public static final String ACTIVITY_WT_EDIT_PHONE_VERIFICATION = "/login/EditPhoneVerificationActivity";

    // 意见反馈
    public static final String ACTIVITY_WT_FEEDBACK = "/login/FeedbackActivity";
    // 强制重新修改密码
    public static final String ACTIVITY_WT_RESET_PASSWORD = "/login/ResetPasswordActivity";

    // 我的消息
    public static final String ACTIVITY_MESSAGE_CENTER = "/message/MessageCenterActivity";
    // 消息详情
    public static final String ACTIVITY_MESSAGE_DETAIL = "/message/MessageDetailActivity";
    // 问卷列表
    public static final String ACTIVITY_SURVEY_LIST = "/message/SurveyListActivity";
    // 问卷结果
    public static final String ACTIVITY_SURVEY_RESULT = "/message/SurveyResultActivity";

    // 主题列表
    public static final String ACTIVITY_WT_SCREEN = "/wt/WtScreenActivity";
    // 主题排序
    public static final String ACTIVITY_WT_BRANCH_SORT = "/wt/WtBranchSortActivity";
    // 主题排序
    public static final String ACTIVITY_PX_BRANCH_SORT = "/wt/PxBranchSortActivity";
    // 群聊详情
    public static final String ACTIVITY_WT_DISCUSS_DETAILS = "/wt/WtDiscussDetailsActivity";

    // 讨论详情
    public static final String ACTIVITY_WT_COMMENT_DETAILS = "/wt/WtCommentDetailActivity";
    // 评论详情
    public static final String ACTIVITY_WT_COMMENT_INPUT = "/wt/WtCommentInputActivity";

    //-----------------------------------------《专题问答》--begin------------------------------------------------------
    // 问答主页
    public static final String ACTIVITY_ZT_LIST = "/wt/ZXSearchZtListActivity";
    // 问答详情
    public static final String ACTIVITY_ZT_DETAIL = "/wt/ZTDetailActivity";
    // 问答选择专题
    public static final String ACTIVITY_WT_SELECTPERSON = "/wt/WtCreateSelectPersonActivity";
    // 选择人员
    public static final String ACTIVITY_WT_RSP_SELECT_PEOPLE = "/wt/WtRSPSelectPeopleActivity";
    // 问答编辑答案
    public static final String ACTIVITY_WT_ANSWER = "/wt/WtCreateAnswerActivity";
    // 问答统计答案
    public static final String ACTIVITY_WT_ANSWER_STATISTICS = "/wt/WtAnswerStatisticsActivity";
    // 问答开始答题
    public static final String ACTIVITY_WT_START_ANSWER = "/wt/WtStartAnswerActivity";
    // 问答答案录入
    public static final String ACTIVITY_WT_INPUT_ANSWER = "/wt/WtInputAnswerActivity";
    //-----------------------------------------《专题问答》--end------------------------------------------------------

    //-----------------------------------------《教案》--begin------------------------------------------------------
    // 教案列表
    public static final String ACTIVITY_COURSE_TEACHING = "/wt/CourseTeachingPlanActivity";
    // 创建教案
    public static final String ACTIVITY_WT_CREATE_TEACHING_PLAN = "/wt/WtCreateTeachingPlanActivity";
    // 章节活动详情
    public static final String ACTIVITY_WT_ACTIVITY = "/wt/WtActivityListActivity";
    // 创建话题
    public static final String ACTIVITY_WT_CREATE_TOPIC = "/wt/WtCreateTopicActivity";
    //创建投票
    public static final String ACTIVITY_WT_CREATEVOTE = "/wt/WtCreateVoteActivity";
    // 创建话题中设置话题
    public static final String ACTIVITY_TOPIC_SETTING = "/wt/TopicSettingActivity";
    // 话题详情
    public static final String ACTIVITY_WT_TEACH_PLAN_DETAILS = "/wt/WtTeachPlanDetailsActivity";
    // 话题评论详情
    public static final String ACTIVITY_WT_ACTIVITY_COMMENT_INPUT = "/wt/WtActivityCommentInputActivity";
    // 投票详情
    public static final String ACTIVITY_WT_ACTIVITY_VOTE_DETAILS = "/wt/WtVoteDetailsActivity";
    // 活动讨论群聊
    public static final String ACTIVITY_WT_ACTIVITYDISCUSS = "/wt/WtCreateActivityDiscussActivity";
    // 活动讨论群聊
    public static final String ACTIVITY_WT_ACTIVITYDISCUSSDETAILS = "/wt/WtActivityDiscussDetailsActivity";
    // 活动讨论评论详情
    public static final String ACTIVITY_WT_ACTIVITYCOMMENTDETAIL = "/wt/WtActivityCommentDetailActivity";
    // 我的教案
    public static final String ACTIVITY_COURSE_WT_LIST_FOR_MY_TEACHING = "/course/CourseWtListForMyTeachingActivity";
    //-----------------------------------------《教案》----end-------------------------------------------------

    // 开始评语编辑
    public static final String ACTIVITY_TALK_ORER = "/wt/TalkOverActivity";

    // 自我认知（培训&教学）
    public static final String ACTIVITY_SG = "/study/SgActivity";

    //-----------------------------------------《三维虚拟》--begin------------------------------------------------------
    public static final String ACTIVITY_VR = "/study/VrActivity";
    //-----------------------------------------《三维虚拟》--end------------------------------------------------------

    //-----------------------------------------《评课》--begin------------------------------------------------------

    public static final String ACTIVITY_DS = "/course/DsActivity";
    /**
     * Student-side entry next to ACTIVITY_DS in the course group; both name parts begin with Ds,
     * and this one adds Student before Activity.
     */
    public static final String ACTIVITY_DS_STUDENT = "/course/DsStudentActivity";
    /**
     * Its name part stops at ByTeacher with no Activity ending, unlike the two Ds entries above. A
     * lookup must use this text exactly rather than assume the suffix its neighbours carry.
     */
    public static final String ACTIVITY_DS_STUDENT_SCORE_DETAIL = "/course/DsStudentScoreDetailByTeacher";
    //教师申请评课角色过滤
    public static final String ACTIVITY_SCORING_CRITERIA = "/wt/ScoringCriteriaActivity";
    //-----------------------------------------《评课》--end------------------------------------------------------

    //------------------------------------《测验/考试》--begin----------------------------------------------------
    // 考试
    public static final String ACTIVITY_WT_EXAM = "/wt/WtExamActivity";
    // 考试列表
    public static final String ACTIVITY_WT_KS_EXAM_INATION_LIST = "/wt/WtKsExaminationListActivity";
    /**
     * Adds Ck to the WtKsExaminationList stem. With the next two entries, these are the exam-list
     * variants declared without a comment of their own.
     */
    public static final String ACTIVITY_WT_KS_EXAM_INATION_LIST_CK = "/wt/WtKsExaminationListCkActivity";
    /**
     * The value has lower-case list after WtKsExamination, while the Ck value above has List. Java
     * string equality is case-sensitive, so appending Sd to that value would not produce this one.
     */
    public static final String ACTIVITY_WT_KS_EXAM_INATION_LIST_CK_SD = "/wt/WtKsExaminationlistCkSdActivity";
    /**
     * Its name part begins WtKsExaminaa, so it does not start with WtKsExamination like the two
     * values above. Any grouping of exam paths by that text prefix would leave this search-result
     * page out.
     */
    public static final String ACTIVITY_WT_KS_EXAM_ATION_SEARCH = "/wt/WtKsExaminaationSearchResultActivity";
    // 答题答题卡
    public static final String ACTIVITY_WT_KS_ANSWER_CARD = "/wt/WtKsAnswerCardActivity";
    // 试卷详情
    public static final String ACTIVITY_WT_KS_INFO = "/wt/WtKsInfoActivity";
    // 测验结果解析
    public static final String ACTIVITY_WT_TEST_RESULT = "/wt/WtKsTestResultActivity";
    /**
     * Begins with the whole ACTIVITY_WT_TEST_RESULT name part, WtKsTestResult, then adds Result
     * again. The strings are unequal, so the two constants name different pages and cannot stand
     * in for each other.
     */
    public static final String ACTIVITY_WT_TEST_RESULT_RESULT = "/wt/WtKsTestResultResultActivity";
    // 考试列表
    public static final String ACTIVITY_WT_EXAM_LIST = "/wt/WtKsExamListActivity";
    // 查询考试列表的结果页
    public static final String ACTIVITY_WT_KS_EXAM_LIST_SEARCH = "/wt/WtKsExamListSearchResultActivity";
    // 考试详情列表
    public static final String ACTIVITY_WT_EXAM_DETAIL_LIST = "/wt/WtKsExamExamActivity";
    // 统一考试 今日
    public static final String ACTIVITY_WT_TODAY_EXAM_LIST = "/wt/WtKsTodayExamListActivity";
    // 考试阅卷
    public static final String ACTIVITY_WT_MARK_EXAM_PAPERS = "/wt/WtKsMarkExamPapersActivity";
    // 阅卷结果
    public static final String ACTIVITY_WT_TEST_EXAMINATION_RESULT_RESULT = "/wt/WtKsMarkingExaminationResultActivity";

    // 复习试卷查看
    public static final String ACTIVITY_WT_KS_REVIEW_PAPER_DETAIL = "/wt/WtKsReviewPaperDetailActivity";
    //------------------------------------《测验/考试》--end----------------------------------------------------

    //------------------------------------《签到》--begin----------------------------------------------------
    public static final String ACTIVITY_SING_IN_LIST = "/wt/SingInListActivity";

    // 手势签到
    public static final String ACTIVITY_SIGN_IN_BY_GESTURE = "/wt/SignInByGestureActivity";
    // 数字签到
    public static final String ACTIVITY_WT_SIGN_IN_BY_NUMBER = "/wt/SignInByNumberActivity";
    // 签到结果
    public static final String ACTIVITY_SIGN_IN_RESULT = "/wt/SignInResultActivity";
    // 签到详情
    public static final String ACTIVITY_WT_SIGN_IN_DETAILS = "/wt/SignInDetailsActivity";
    //------------------------------------《签到》--end----------------------------------------------------

    //------------------------------------《作业》--begin----------------------------------------------------
    // 作业列表
    public static final String ACTIVITY_WT_CLASS_HOME_WORK = "/wt/WTClassHomeWorkActivity";
    // 作业设置界面
    public static final String ACTIVITY_WT_HW_SETUP = "/wt/WtHwSetupActivity";
    // 作业容器
    public static final String ACTIVITY_WT_HW_CONTAINER = "/wt/WtHwContainerActivity";
    // 布置作业（教学）
    public static final String ACTIVITY_WT_HW_ISSUED_OBJECT = "/wt/WtHwIssuedObjectActivity";
    // 作业编辑（教学）
    public static final String ACTIVITY_WT_HW_EDIT = "/wt/WtHwEditActivity";
    // 作业详情（教学）
    public static final String ACTIVITY_WT_HW_DETAIL = "/wt/WtHwDetailActivity";
    // 学生作业查看列表（作业详情三级页面）
    public static final String ACTIVITY_WT_HW_STUDENT_LIST = "/wt/WtHwStudentListActivity";
    // 查询学生作业的结果页
    public static final String ACTIVITY_WT_HW_STUDENT_LIST_SEARCH = "/wt/WtHwStudentListSearchActivity";

    // 作业批改
    public static final String ACTIVITY_WT_HW_CORRECT = "/wt/WtHwCorrectActivity";

    //------------------------------------《作业》--end----------------------------------------------------

    //------------------------------------《课程资源》--begin----------------------------------------------------
    // 课程资料列表
    public static final String ACTIVITY_WT_COURSE_MATERIAL_LIST = "/wt/CourseMaterialListActivity";

    //-----------------------------------------《课程资源》--end------------------------------------------------------

    //-----------------------------------------《体系设置》--begin------------------------------------------------------
    // 课程缺省

    public static final String ACTIVITY_WT_CHAPTER = "/wt/WtChapterActivity";
    /**
     * Adds Add to the WtChapter stem; the Wt chapter set is three pages (main, add, sort), all in
     * the wt group.
     */
    public static final String ACTIVITY_WT_CHAPTER_ADD = "/wt/WtChapterAddActivity";
    /**
     * Last of the Wt chapter set; its twin ACTIVITY_PX_CHAPTER_SORT differs only by the Px start
     * of the name part.
     */
    public static final String ACTIVITY_WT_CHAPTER_SORT = "/wt/WtChapterSortActivity";

    /**
     * Starts the Px chapter set, which mirrors the Wt one entry for entry but still uses the wt
     * group. For example, the value is "/wt/PxChapterActivity", not a px path, so PX_ in a
     * constant name does not fix its group.
     */
    public static final String ACTIVITY_PX_CHAPTER = "/wt/PxChapterActivity";
    /**
     * Same group and shape as ACTIVITY_WT_CHAPTER_ADD, with Px in place of Wt at the start of the
     * name part.
     */
    public static final String ACTIVITY_PX_CHAPTER_ADD = "/wt/PxChapterAddActivity";
    /**
     * Closes the Px chapter set. ACTIVITY_PX_BRANCH_SORT, earlier in the class, is another Px sort
     * page in the wt group, with a different name part.
     */
    public static final String ACTIVITY_PX_CHAPTER_SORT = "/wt/PxChapterSortActivity";
    //-----------------------------------------《体系设置》--end------------------------------------------------------

    //-----------------------------------------《班级班课》--begin------------------------------------------------------
    public static final String ACTIVITY_WT_CLASS = "/wt/WtClassrActivity";
    // 我的班课
    public static final String ACTIVITY_WT_CLASS_NOTICE = "/wt/WtClassrNoticeActivity";
    // 班课课程公告详情
    public static final String ACTIVITY_WT_COURSE_NOTICE = "/wt/WtCourseNoticeActivity";
    // 我的班课课程公告详情
    public static final String ACTIVITY_WT_COURSE_NOTICE_DETAIL = "/wt/WtCourseNoticeDetailActivity";
    // 新增课程公告
    public static final String ACTIVITY_WT_NOTIFICATION_CREATE = "/message/NotificationWtCreatedActivity";
    // 新增课程公告, 编辑内容
    public static final String ACTIVITY_WT_NOTIFICATION_EDIT_CONTENT = "/message/NotificationWtCreateContentEditActivity";
    //搜索
    public static final String ACTIVITY_WT_NOTIFICATION_SEARCH = "/message/NotificationWtSearchActicity";
    // 选择目标学员
    public static final String ACTIVITY_WT_NOTIFICATION_SELECT_TARGET = "/message/NotificationWtSelectTargetActivity";

    //通知规则--返回目标--班级学生查询页面
    public static final String ACTIVITY_WT_NOTIFICATION_SEARCH_TARGET = "/message/NotificationWtSelTargetSearchActivity";
    // 课程班级列表
    public static final String ACTIVITY_WT_CLASS_STUDENT_LIST = "/wt/WtClassStudentListActivity";

    // 选择班级
    public static final String ACTIVITY_CHOOSE_CLASS = "/wt/ChooseClassActivity";
    //-----------------------------------------《班级班课》--end------------------------------------------------------

    //培训班级班课中首页公告/课程模块，教学班级班课中首页公告模块的统计和列表
    // 统计的搜索
    public static final String ACTIVITY_WT_NOTIFICATION_STATISTICS_SEARCH = "/message/NotificationWtStatisticsSearchActivity";
    // 统计列表
    public static final String ACTIVITY_WT_NOTIFICATION_STATISTICS = "/message/NotificationWtStatisticsActivity";
    // 现在在通知列表里面使用Notification
    public static final String ACTIVITY_WT_NOTIFICATION_MAIN = "/message/NotificationWtActivity";
    // 现在在消息列表里面使用Notification
    public static final String ACTIVITY_NOTIFICATION_WT_MAIN_LIST = "/message/NotificationWtActivity";

    // 通知详情页
    public static final String ACTIVITY_WT_NOTIFICATION_DETAIL = "/message/NotificationWtDetailActivity";

    //-----------------------------------------《直播相关》--begin------------------------------------------------------
    public static final String ACTIVITY_ZB_LIST = "/px/ZbListActivity";
    // 直播详情
    public static final String ACTIVITY_ZB_DETAIL = "/px/ZbDetailActivity";
    // 申请主播
    public static final String ACTIVITY_ZB_ANCHOR = "/px/ZbAnchorActivity";
    // 主播讨论群聊
    public static final String ACTIVITY_ZB_ANCHOR_DISCUSS = "/px/ZbAnchorDiscussActivity";
    // 直播统计
    public static final String ACTIVITY_ZB_STATISTICS = "/px/ZbStatisticsActivity";
    // 创建直播
    public static final String ACTIVITY_ZB_CREATE_LIVE = "/px/ZbCreateLiveActivity";

    // 申请主播审核
    public static final String ACTIVITY_ZB_ANCHOR_MEMBER = "/px/ZbAnchorMemberActivity";
    //观众
    public static final String ACTIVITY_ZB_AUDIENCE = "/px/ZbAudienceActivity";
    /**
     * Search-result page of the Zb set, in the px group like every ACTIVITY_ZB_ value declared
     * here.
     */
    public static final String ACTIVITY_ZB_LIST_SEARCH_RESULT = "/px/ZbListSearchResultActivity";
    /**
     * Separate from ACTIVITY_QZ_REPORT_COMPLAINT, whose value is
     * "/quanzi/QzReportComplaintActivity". Both the group and the Zb/Qz start of the name part
     * differ, so each report page has its own path.
     */
    public static final String ACTIVITY_ZB_REPORT_COMPLAINT = "/px/ZbReportComplaintActivity";
    //-----------------------------------------《直播相关》--end------------------------------------------------------

    //-----------------------------------------《服务号相关》--begin------------------------------------------------------
    public static final String ACTIVITY_YX_NEWS_LIST = "/px/YxNewsListActivity";
    // 搜索
    public static final String ACTIVITY_YX_NEWS_SEARCH_RESULT = "/px/YxNewsSearchResultActivity";
    //-----------------------------------------《服务号相关》--end------------------------------------------------------

    //-----------------------------------------《试听课程》--start-----------------------------------------------------
    public static final String ACTIVITY_COURSE_JP_DETAIL = "/course/CourseJpDetailActivity";
    //-----------------------------------------《试听课程》--end-----------------------------------------------------

    //-----------------------------------------《课程培训计划》--start-----------------------------------------------------
    public static final String ACTIVITY_COURSE_PLAN_DETAIL = "/course/PlanCourseDetailActivity";
    /**
     * Not the same as ACTIVITY_PX_PLAN_COURSE_LIST ("/course/PxPlanCourseListActivity") or
     * ACTIVITY_COURSE_PLAN_LIST_FOR_MINE ("/course/CoursePlanListForMineActivity"). All three sit
     * in the course group, and only word order and prefixes in the name part set them apart.
     */
    public static final String ACTIVITY_COURSE_PLAN_LIST = "/course/PlanCourseListActivity";
    //-----------------------------------------《课程培训计划》--end-----------------------------------------------------

    //-----------------------------------------《精品课程》--start-----------------------------------------------------
    public static final String ACTIVITY_COURSE_DETAIL = "/course/CourseDetailActivity";
    /**
     * Course search in the course group. ACTIVITY_ZYK_COURSE_SEARCH is a different page under wt,
     * so the two search constants are not interchangeable.
     */
    public static final String ACTIVITY_COURSE_SEARCH = "/course/CourseSearchActivity";
    // 课程搜索结果
    public static final String ACTIVITY_COURSE_SEARCH_RESULT = "/course/CourseSearchResultActivity";
    /**
     * Its name part opens with CourseInterest, like ACTIVITY_COURSE_INTEREST_DETAIL and
     * ACTIVITY_COURSE_INTEREST_LIST_FOR_MINE, all in the course group.
     */
    public static final String ACTIVITY_COURSE_INTEREST_CATEGORY_LIST = "/course/CourseInterestCategoryListActivity"; //课程分类列表
    /**
     * Here the order is InterestCourse, not CourseInterest, and the name part ends in
     * ListDevActivity; the value must be written exactly this way to match.
     */
    public static final String ACTIVITY_COURSE_INTEREST_LIST_DEV = "/course/InterestCourseListDevActivity";  //课程分类下列表
    /**
     * Differs from ACTIVITY_COURSE_PLAN_LIST_FOR_MINE only by Interest versus Plan in the name
     * part; both are course-group list pages.
     */
    public static final String ACTIVITY_COURSE_INTEREST_LIST_FOR_MINE = "/course/CourseInterestListForMineActivity"; //我的精品课程列表
    /**
     * Ends at MyStudy without an Activity suffix, while its teaching counterpart
     * ACTIVITY_COURSE_WT_LIST_FOR_MY_TEACHING ends in MyTeachingActivity. Code comparing the two
     * must not assume a shared ending.
     */
    public static final String ACTIVITY_COURSE_WT_LIST_FOR_MY_STUDY = "/course/CourseWtListForMyStudy";//我的培训课程列表
    //-----------------------------------------《精品课程》--end-----------------------------------------------------

    // 校园风采列表
    public static final String ACTIVITY_SCHOOL_STYLE_LIST = "/course/SchoolStyleListActivity";
    // 校园风采详情
    public static final String ACTIVITY_SCHOOL_STYLE_DETAIL = "/course/SchoolStyleDetailActivity";

    //-----------------------------------------《培训计划课程详情》--start-----------------------------------------------------
    public static final String ACTIVITY_COURSE_WT_DETAIL = "/course/CourseWtDetailActivity";
    //-----------------------------------------《培训计划课程详情》--end-----------------------------------------------------

    //-----------------------------------------《精品课程详情》--start-----------------------------------------------------

    // 精品详情页
    public static final String ACTIVITY_COURSE_INTEREST_DETAIL = "/course/CourseInterestDetailActivity";


    /**
     * Study-group page. ACTIVITY_COURSE_STUDY_NEW is a separate value, not a variant of this one.
     */
    public static final String ACTIVITY_COURSE_STUDY = "/study/CourseStudyActivity";
    /**
     * Its name part puts New first, so it does not begin with CourseStudy and is unequal to the
     * ACTIVITY_COURSE_STUDY string.
     */
    public static final String ACTIVITY_COURSE_STUDY_NEW = "/study/NewCourseStudyActivity";

    /**
     * One of several Doc pages in the study and player groups, along with
     * ACTIVITY_COURSE_WT_STUDY_DOC, ACTIVITY_PX_CS_DOC, ACTIVITY_WT_CS_DOC, ACTIVITY_PLAYER_DOC
     * and ACTIVITY_CHAPTER_PLAYER_DOC. Each has its own value, so choosing one never reaches
     * another.
     */
    public static final String ACTIVITY_COURSE_STUDY_DOC = "/study/CourseStudyDocActivity";
    //-----------------------------------------《精品课程详情》--end-----------------------------------------------------

    //-----------------------------------------《培训学习详情》--start-----------------------------------------------------
    // 学习主页
    public static final String ACTIVITY_COURSE_INTEREST_STUDY_HOME = "/study/CourseStudyDetailActivity";

    // 学习章节
    public static final String ACTIVITY_COURSE_INTEREST_STUDY_CHAPTER = "/course/CourseInterestChapterDetail";
    //-----------------------------------------《培训学习详情》--end-----------------------------------------------------


    //-----------------------------------------《培训班级》--start-----------------------------------------------------
    // 培训班级班首页
    public static final String ACTIVITY_COURSE_WT_STUDY_HOME = "/study/CourseWtStudyHomeActivity";
    // 培训班级班课学习
    public static final String ACTIVITY_COURSE_WT_STUDY = "/study/CourseWtStudyActivity";
    //教学班
    public static final String ACTIVITY_COURSE_WT_STUDY_ADD_CLASS = "/study/CourseWtStudyAddClassActivity";
    // 培训班级班课二级页面1
    public static final String ACTIVITY_COURSE_WT_STUDY_DOC = "/study/CourseWtStudyDocActivity";
    // 培训班级班课二级页面2
    public static final String ACTIVITY_COURSE_WT_STUDY_HTML = "/study/CourseWtStudyHTMLActivity";

    //-----------------------------------------《培训班级》--end-----------------------------------------------------

    //-----------------------------------------《我的课程学习计划》--start-----------------------------------------------------
    public static final String ACTIVITY_COURSE_PLAN_LIST_FOR_MINE = "/course/CoursePlanListForMineActivity";
    // 培训计划首页
    public static final String ACTIVITY_COURSE_PLAN_STUDY_HOME = "/study/CoursePlanStudyDetailActivity";
    // 培训计划统计公告
    public static final String ACTIVITY_COURSE_PLAN_STUDY_ANNOUNCEMENT = "/message/CoursePlanStudyAnnouncementActivity";
    // 培训计划公告详情
    public static final String ACTIVITY_COURSE_PLAN_STUDY_ANNOUNCEMENT_DETAIL = "/message/CoursePlanStudyAnnouncementDetailActivity";
    // 培训计划功课
    public static final String ACTIVITY_COURSE_PLAN_STUDY_TASK = "/course/CoursePlanTaskActivity";
    //-----------------------------------------《我的课程学习计划》--end-----------------------------------------------------

    //-----------------------------------------《播放页面》--start-----------------------------------------------------
    public static final String ACTIVITY_PLAYER_VIDEO = "/player/PlayerVideoActivity";
    /**
     * Player-group audio page. With the video, web and doc entries around it, each media kind has
     * its own path under "/player/".
     */
    public static final String ACTIVITY_PLAYER_AUDIO = "/player/PlayerAudioActivity";
    /**
     * Web page of the plain player set; ACTIVITY_CHAPTER_PLAYER_WEB below is the chapter
     * counterpart, with a different value.
     */
    public static final String ACTIVITY_PLAYER_WEB = "/player/PlayerWebActivity";
    /**
     * Doc page of the plain player set, counterpart to ACTIVITY_CHAPTER_PLAYER_DOC.
     */
    public static final String ACTIVITY_PLAYER_DOC = "/player/PlayerDocActivity";

    // 体系播放页面
    public static final String ACTIVITY_CHAPTER_PLAYER_VIDEO = "/player/ChapterPlayerVideoActivity";
    /**
     * Chapter-player values put Chapter in front of the plain player names; for example,
     * PlayerDocActivity becomes ChapterPlayerDocActivity.
     */
    public static final String ACTIVITY_CHAPTER_PLAYER_DOC = "/player/ChapterPlayerDocActivity";
    /**
     * Chapter counterpart of ACTIVITY_PLAYER_WEB. ACTIVITY_CHAPTER_PLAYER_HTML below is a further,
     * separate Html page in the same set.
     */
    public static final String ACTIVITY_CHAPTER_PLAYER_WEB = "/player/ChapterPlayerWebActivity";
    /**
     * The only plural Pictures value; the two entries after it are single-picture pages.
     */
    public static final String ACTIVITY_RESOURCES_PLAYER_PICTURES_NEW = "/player/ResourcesPlayerPicturesNewActivity";
    /**
     * Single-picture page whose value keeps the Resources prefix that the next value drops.
     */
    public static final String ACTIVITY_RESOURCES_PLAYER_PICTURE_SINGLE = "/player/ResourcesPlayerPictureSingleActivity";
    /**
     * The constant name carries RESOURCES_, but the value's name part begins PlayerPicture without
     * Resources. Refer to the constant rather than rebuilding the value from the name.
     */
    public static final String ACTIVITY_RESOURCES_PLAYER_PICTURE_SINGLE_SCREEN = "/player/PlayerPictureSingleScreenActivity";
    //html
    public static final String ACTIVITY_CHAPTER_PLAYER_HTML="/player/ChapterPlayerHtmlActivity";
    //-----------------------------------------《播放页面》--end-----------------------------------------------------

    // 学习笔记（培训&教学）
    public static final String ACTIVITY_EXAMINE = "/px/PxExamineActivity";

    // PX工作大厅相关
    public static final String ACTIVITY_PX_WORK_HALL = "/px/PxWorkHallActivity";
    /**
     * First of the unlabelled Px entries. Most sit in the px group, but several below use course
     * or wt, so each value's group has to be read from the string itself.
     */
    public static final String ACTIVITY_PX_PERSON_INFO = "/px/PxPersonInfoActivity";
    /**
     * Px class picker in px. ACTIVITY_CHOOSE_CLASS and ACTIVITY_ZHJX_CHOOSE_CLASS are other
     * class-choice pages under wt, with different values.
     */
    public static final String ACTIVITY_PX_CHOOSE_CLASS = "/px/PxChooseClassActivity";
    /**
     * The constant says CLASS_STUDENT, but the name part is PxClassActivity with no Student word.
     * ACTIVITY_PX_STUDENT_LIST and ACTIVITY_PX_COURSE_STUDENT are the px values that do carry
     * Student.
     */
    public static final String ACTIVITY_PX_CLASS_STUDENT = "/px/PxClassActivity";
    /**
     * Lives in the course group, not px, despite the PX_ prefix on the constant.
     */
    public static final String ACTIVITY_PX_PLAN_LIST = "/course/PxPlanListActivity";
    /**
     * ACTIVITY_PX_PLAN_COURSE_DESCRIPTION adds Course to this name part and is a different page.
     */
    public static final String ACTIVITY_PX_PLAN_DESCRIPTION = "/px/PxPlanDescriptionActivity";
    /**
     * Also in the course group rather than px.
     */
    public static final String ACTIVITY_PX_COURSE_MATERIAL = "/course/PxCourseMaterialActivity";
    /**
     * The list variant moves to the wt group: course material is
     * "/course/PxCourseMaterialActivity", while its list is "/wt/PxCourseMaterialListActivity".
     */
    public static final String ACTIVITY_PX_COURSE_MATERIAL_LIST = "/wt/PxCourseMaterialListActivity";
    /**
     * Student list in px; ACTIVITY_PX_COURSE_STUDENT inserts Course into the name part and is a
     * separate page.
     */
    public static final String ACTIVITY_PX_STUDENT_LIST = "/px/PxStudentListActivity";
    public static final String ACTIVITY_PX_COURSECLASS="/px/PxCourseClassActivity";
    /**
     * ACTIVITY_PX_PLAN_NOTICE_LIST_BY_TEACHER is a separate notice list, with ByTeacher after
     * Activity.
     */
    public static final String ACTIVITY_PX_NOTICE_LIST = "/px/PxNoticeListActivity";
    /**
     * ACTIVITY_PX_HOMEWORK_DETAIL and ACTIVITY_PX_DO_HOMEWORK use Homework in their name parts,
     * not Work, and are different pages.
     */
    public static final String ACTIVITY_PX_WORK_LIST = "/px/PxWorkListActivity";
    /**
     * Keep the name part exactly as written; it shares only the PxNotic start with
     * ACTIVITY_PX_NOTICE_LIST's PxNoticeList.
     */
    public static final String ACTIVITY_PX_NOTIC_SEARCH = "/px/PxNoticSearchActicity";
    /**
     * The value is PxNoticDetailActivity, while ACTIVITY_PX_NOTICE_DETAIL_BY_TEACHER is
     * PxNoticeDetailActivityByTeacher. The extra e and the suffix make them two separate strings.
     */
    public static final String ACTIVITY_PX_NOTICE_DETAILS = "/px/PxNoticDetailActivity";
    /**
     * ACTIVITY_WT_DISCUSS_DETAILS is the wt-group value with Wt in its name part, a different
     * page.
     */
    public static final String ACTIVITY_PX_DISCUSS_DETAILS = "/px/PxDiscussDetailsActivity";
    /**
     * The next constant adds 2 before Activity and names a second, separate list page.
     */
    public static final String ACTIVITY_PX_STORY_LIST = "/px/PxStoryListActivity";
    public static final String ACTIVITY_PX_STORY_LIST_2 = "/px/PxStoryList2Activity";

    /**
     * The next value inserts New after Px and is a separate page, so choosing between the two
     * selects which create screen the path names.
     */
    public static final String ACTIVITY_PX_CREATE_NOTICE = "/px/PxCreateNoticeActivity";
    public static final String ACTIVITY_PX_NEW_CREATE_NOTICE = "/px/PxNewCreateNoticeActivity";
    /**
     * Story and discussion create pages follow the PxCreate… pattern in the px group.
     */
    public static final String ACTIVITY_PX_CREATE_STORY = "/px/PxCreateStoryActivity";
    public static final String ACTIVITY_PX_CREATE_DISCUSS = "/px/PxCreateDiscussActivity";
    /**
     * A time-setting page, separate from ACTIVITY_PX_CREATE_DISCUSS even though both sit in px.
     */
    public static final String ACTIVITY_PX_DISCUSS_TIME_SETTING = "/px/PxDiscussTimeSettingActivity";
    /**
     * The WtHw… values earlier in the class are the wt-group homework pages; this one is the
     * px-group homework detail.
     */
    public static final String ACTIVITY_PX_HOMEWORK_DETAIL = "/px/PxHomeworkDetailActivity";
    public static final String ACTIVITY_PX_STORY_DETAIL = "/px/PxStoryDetailActivity";
    /**
     * Here ByTeacher follows Activity in the name part. The three consecutive ByTeacher values all
     * end that way, so none of them ends in Activity.
     */
    public static final String ACTIVITY_PX_NOTICE_DETAIL_BY_TEACHER = "/px/PxNoticeDetailActivityByTeacher";
    /**
     * Differs from ACTIVITY_PX_NOTICE_LIST, whose value is PxNoticeListActivity, by the Plan word
     * and the ByTeacher suffix.
     */
    public static final String ACTIVITY_PX_PLAN_NOTICE_LIST_BY_TEACHER = "/px/PxPlanNoticeListActivityByTeacher";
    /**
     * ACTIVITY_COURSE_PLAN_STUDY_TASK, in the course group, is a separate value,
     * CoursePlanTaskActivity.
     */
    public static final String ACTIVITY_PX_PLAN_TASK_BY_TEACHER = "/px/PxPlanTaskActivityByTeacher";
    /**
     * ACTIVITY_PX_STUDENT_LIST lacks the Course word and is a different page.
     */
    public static final String ACTIVITY_PX_COURSE_STUDENT = "/px/PxCourseStudentListActivity";
    /**
     * The next constant adds Result to this name part for its own page.
     */
    public static final String ACTIVITY_PX_WRITE_APPLY_INFO = "/px/PxWriteApplyInfoActivity";
    public static final String ACTIVITY_PX_WRITE_APPLY_INFO_RESULT = "/px/PxWriteApplyInfoResultActivity";
    /**
     * The next value adds Input and is a separate page in px.
     */
    public static final String ACTIVITY_PX_DO_HOMEWORK = "/px/PxDoHomeworkActivity";
    public static final String ACTIVITY_PX_DO_HOMEWORK_INPUT = "/px/PxDoHomeworkInputActivity";
    /**
     * Px comment detail and input pair, parallel to the wt pair
     * ACTIVITY_WT_COMMENT_DETAILS/ACTIVITY_WT_COMMENT_INPUT and the quanzi pair
     * ACTIVITY_QZ_COMMENT_DETAILS/ACTIVITY_QZ_COMMENT_INPUT; each pair has its own group and
     * prefix.
     */
    public static final String ACTIVITY_PX_COMMENT_DETAILS = "/px/PxCommentDetailActivity";
    public static final String ACTIVITY_PX_COMMENT_INPUT = "/px/PxCommentInputActivity";
    /**
     * ACTIVITY_PX_STORY_PLAN_SEARCH_RESULT appends SearchResult to the same PxStoryPlan stem.
     */
    public static final String ACTIVITY_PX_STORY_PLAN="/px/PxStoryPlanActivity";
    /**
     * Separate from ACTIVITY_PX_STUDENT_LIST; only the Audit word distinguishes the name parts.
     */
    public static final String ACTIVITY_PX_AUDIT_STUDENT="/px/PxAuditStudentListActivity";
    /**
     * The next value, PxClassroomAssCriActivity, is a different page that shares the AssCri
     * letters.
     */
    public static final String ACTIVITY_PX_ASS_CRI_SETTING="/px/PxAssCriSettingActivity";
    public static final String ACTIVITY_PX_CLASSROOM_ASS_CRI="/px/PxClassroomAssCriActivity";
    /**
     * The constant lacks a PX_ prefix, yet the value is in px with a Px name part.
     * ACTIVITY_SING_IN_LIST, a wt-group list, is a separate value.
     */
    public static final String ACTIVITY_SIGN_LIST = "/px/PxSignListActivity";
    public static final String ACTIVITY_PX_PLAN_COURSE_DESCRIPTION ="/px/PxPlanCourseDescriptionActivity";
    /**
     * Like ACTIVITY_PX_PLAN_LIST, this Px plan value sits in the course group;
     * ACTIVITY_COURSE_PLAN_LIST has the same words without the Px start.
     */
    public static final String ACTIVITY_PX_PLAN_COURSE_LIST="/course/PxPlanCourseListActivity";
    //toolbar搜索
    public static final String ACTIVITY_PX_MODULE_SEARCH_RESULT="/px/PxModuleSearchResultActivity";
    //故事汇查询列表
  public static final String ACTIVITY_PX_STORY_PLAN_SEARCH_RESULT ="/px/PxStoryPlanSearchResultActivity";
  //培训二维码
  public static final String ACTIVITY_QRCODE="/px/QRCodeActivity";
  //我的培训交换班级
  public static final String ACTIVITY_PXSWITCHINGCLASSES="/px/PxSwitchingClassesActivity";
  // 培训讨论
  public static final String ACTIVITY_PXSTUDYDISCUSS="/px/PxstudyDiscussActivity";
  // 培训计划首页
    public static final String ACTIVITY_PX_PLAN_STUDY_HOME = "/study/PxPlanStudyHomeActivity";

    /**
     * Adds Course to the ACTIVITY_PX_PLAN_STUDY_HOME name part; both are in the study group and
     * name different pages.
     */
    public static final String ACTIVITY_PX_PLAN_COURSE_STUDY_HOME = "/study/PxPlanCourseStudyHomeActivity";

    // PX学习中心相关
    public static final String ACTIVITY_PX_CS = "/study/PXCSActivity";
    /**
     * PXCS values keep PXCS in upper case in the name part; because matching is case-sensitive,
     * PxCs would not equal them.
     */
    public static final String ACTIVITY_PX_CS_WEB = "/study/PXCSWebActivity";
    /**
     * Doc page of the PXCS set. That set has no Html page, unlike the WTCS set below.
     */
    public static final String ACTIVITY_PX_CS_DOC = "/study/PXCSDocActivity";

    // 教学资料库重命名相关
    public static final String ACTIVITY_WT_CS = "/study/WTCSActivity";
    /**
     * The WTCS set mirrors PXCS with WT in upper case, all in the study group.
     */
    public static final String ACTIVITY_WT_CS_WEB = "/study/WTCSWebActivity";
    public static final String ACTIVITY_WT_CS_DOC = "/study/WTCSDocActivity";
    /**
     * The Html page exists only for WTCS; no PXCS counterpart is declared among these constants.
     */
    public static final String ACTIVITY_WT_CS_HTML = "/study/WTCSHtmlActivity";

    //-----------------------------------------《直播讨论群聊》--start-----------------------------------------------------
    public static final String ACTIVITY_COOPERATION_ENTERPRISE="/main/CooperationEnterpriseActivity";//选择企业
    //专题课程设置分类 zhuanti
    public static final String ACTIVITY_ZHJX_COURSE_MANAGEMENT ="/wt/WtZHJXCourseManagementActivity";
    /**
     * ZHJX values live in wt and carry a Wt prefix in the name part, as in
     * WtZHJXCourseWeightActivity.
     */
    public static final String ACTIVITY_ZHJX_COURSE_WEIGHT ="/wt/WtZHJXCourseWeightActivity";//权重添加课程
    /**
     * Class picker for ZHJX, distinct from ACTIVITY_CHOOSE_CLASS and ACTIVITY_PX_CHOOSE_CLASS.
     */
    public static final String ACTIVITY_ZHJX_CHOOSE_CLASS ="/wt/WtZHJXChooseClassActivity";

    /**
     * Its value ends in Activity like the rest of this set; only the word Dialog sets it apart
     * from the course-management and weight pages.
     */
    public static final String ACTIVITY_ZHJX_COURSE_DIALOG="/wt/WtZHJXCourseDialogActivity";
   //专题首页
    public static final String ACTIVITY_ZHJX_COURSE_HOME="/wt/WtZHJXHomeAcitivity";

    // 我的主页
    public static final String ACTIVITY_ZYK_HOME = "/main/ZykHomeActivity";
    // 课程搜索
    public static final String ACTIVITY_ZYK_COURSE_SEARCH = "/wt/ZykCourseSearchActivity";

    /**
     * ACTIVITY_COURSE_SEARCH_RESULT, in the course group, is a separate value from this wt-group
     * search result.
     */
    public static final String ACTIVITY_ZYK_COURSE_SEARCH_RESULT = "/wt/ZykCourseSearchResultActivity";
    // 课程模块列表
    public static final String ACTIVITY_ZYK_COURSE_MODULE_LIST = "/wt/ZykCourseModuleListActivity";

    /**
     * The name part writes JP in upper case, while ACTIVITY_COURSE_JP_DETAIL's value uses Jp.
     * Exact matching treats these spellings as different text.
     */
    public static final String ACTIVITY_ZYK_JP_COURSE_CATEGORY_LIST = "/wt/ZykJPCourseCategoryListActivity";
    // 学校介绍
    public static final String ACTIVITY_ZYK_SCHOOL_INFO = "/wt/ZykSchoolIntroductionActivity";
    /**
     * ACTIVITY_ZT_LIST's value, ZXSearchZtListActivity, shares the ZX start but names a separate
     * page.
     */
    public static final String ACTIVITY_ZX_LIST = "/wt/ZXListActivity";
    /**
     * Shares the "/wt/ZXSearch" start with ACTIVITY_ZX_SEARCH_RESULT and ACTIVITY_ZT_LIST, so only
     * a whole-string comparison tells the three apart.
     */
    public static final String ACTIVITY_ZX_SEARCH = "/wt/ZXSearchActivity";
    public static final String ACTIVITY_ZX_SEARCH_RESULT = "/wt/ZXSearchResultActivity";
    /**
     * ACTIVITY_ZT_DETAIL, with value ZTDetailActivity, is a different page with ZT in place of ZX.
     */
    public static final String ACTIVITY_ZX_DETAIL = "/wt/ZXDetailActivity";
    // zhuanti 专题类别列表
    public static final String ACTIVITY_ZX_CATEGORY_LIST = "/wt/ZXCategoryListActivity";
    /**
     * Sits beside ACTIVITY_ZX_CATEGORY_LIST; both are wt values with a ZX start and differ in the
     * Manager versus List word.
     */
    public static final String ACTIVITY_ZX_CATEGORY_MANAGER = "/wt/ZXCategoryManagerActivity";


    /**
     * A main-group value declared among wt entries; its group comes from the string, not from
     * where it is declared.
     */
    public static final String ACTIVITY_REVISE_IDCARD = "/main/ReviseIdcardActivity";

    // 我的培训报告
    // 列表
    public static final String ACTIVITY_COURSE_MY_TRAINING_REPORT_LIST = "/course/TrainingReportListActivity";
    // 详情
    public static final String ACTIVITY_COURSE_MY_TRAINING_REPORT_DETAIL = "/course/TrainingReportDetailActivity";
    // 培训资料详情
    public static final String ACTIVITY_TRAINING_MATERIAL_DETAIL = "/course/TrainingMaterialDetailActivity";

    //-----------------------------------------《直播讨论群聊》--end-----------------------------------------------------

    //二维码首页
    public static final String ACTIVITY_QZ_DETAIL="/quanzi/QZDetailActivity";
    //我的圈子二维码首页搜索
    public static final String ACTIVITY_QZ_SEARCH="/quanzi/QZSearchActivity";
    //二维码搜索结果页面
    public static final String ACTIVITY_QZ_SEARCH_RESULT="/quanzi/QZSearchResultActivity";
    //圈子主页
    public static final String ACTIVITY_QZ_MANAGE="/quanzi/QZManage";
    //圈子话题创建
    public static final String ACTIVITY_QZ_CREATE_TOPIC="/quanzi/QzCreateTopicActivity";
    //圈子话题创建讨论
    public static final String ACTIVITY_QZ_CREATE_ARTICLE="/quanzi/QzCreateArticleActivity";

    //圈子话题详情
    public static final String ACTIVITY_QZ_TOPIC_DETAILS = "/quanzi/QzTopicDetailActivity";
    //圈子话题详情-评论详情
    public static final String ACTIVITY_QZ_COMMENT_DETAILS = "/quanzi/QzCommentDetailActivity";
    //圈子话题编辑评论
    public static final String ACTIVITY_QZ_COMMENT_INPUT = "/quanzi/QzCommentInputActivity";
    //圈子管理员权限设置
    public static final String ACTIVITY_QZ_ADMINISTRATOR_MANAGE = "/quanzi/QzAdministratorManageActivity";
    //圈子管理员权限查询
    public static final String ACTIVITY_QZ_ADMINISTRATOR_MANAGE_SEARCH = "/quanzi/QzAdministratorManageSearchActivity";
    //圈子举报投诉
    public static final String ACTIVITY_QZ_REPORT_COMPLAINT = "/quanzi/QzReportComplaintActivity";
    //创建圈子
    public static final String ACTIVITY_QZ_CREATE_CRICLE="/quanzi/QzCreateCricleActivity";
    //圈子设置
    public static final String ACTIVITY_QZ_CRICLE_SETTING="/quanzi/QzCricleSettingActivity";
    //圈子成员审核
    public static final String ACTIVITY_QZ_MEMBER_AUDIT="/quanzi/QzMemberAuditActivity";
    //圈子成员管理
    public static final String ACTIVITY_QZ_MEMBER_LIST="/quanzi/QzMemberActivity";

}
