package com.taltalio.commonsdk.consts;

/**
 * 事件码常量
 */

public class EventCodeConstant {

    /**教师端-刷新感兴趣页面数据*/
    public static final int INTEREST_COURSE_DETAIL = 100;
    /**教师端-搜索页面传数据给之前选择课程学习资源的页面*/
    public static final int COURSE_SEARCH = 103;
    /**教师端-刷新感兴趣PPT播放进度*/
    public static final int PUSH_STUDY_PROGRESS_BY_DOC = 102;
    /**教师端-刷新未登录PPT播放进度*/
    public static final int PUSH_WT_STUDY_PROGRESS_BY_DOC = 105;

    /**教师端-刷新学习页当前选择的资源*/
    public static final int SELECT_COURSE_STUDY_RES = 101;
    /**教师端-刷新未登录感兴趣当前选择的资源*/
    public static final int SELECT_COURSE_WT_STUDY_RES = 104;

    /**教师端-未登录教师管理课程，班级列表-刷新数据*/
    public static final int COURSE_WT_STUDY_HOMEWORK_STUDENT_LIST = 106;


    /**教师端-删除教案后-刷新教案列表*/
    public static final int WT_DELETE_HOMEWORK = 108;
    /**教师端-学习任务选择班级-刷新数据*/
    public static final int WT_CHOOSE_CLASS_LIST = 109;

    /**教师端-学习任务选择班级-确认选择完后，刷新数据*/
    public static final int WT_CONFIRM_CHOOSE_CLASS_LIST = 110;

    /**教师端-学习任务保存教案后-关闭此页面和上级，刷新教案列表*/
    public static final int WT_SAVE_HOMEWORK = 111;
    /**教师端-编辑发布日和截止日-刷新教案编辑界面*/
    public static final int WT_END_HOMEWORK_DETAIL = 112;
    /**教师端-发布教案后-刷新上级界面*/
    public static final int WT_PUSH_HOMEWORK = 113;
    /**教师端-评阅作业后-刷新评阅作业界面*/
    public static final int WT_ACTION_CORRECT_HOMEWORK = 114;

    /**教师端-添加班级成功-刷新班级列表*/
    public static final int WT_COURSE_ADD_CLASS_SUCCESS = 115;


    /**教师端 学习界面：章时列表为空*/
    public static final int COURSE_STUDY_CATALOG_EMPTY = 116;
    /**教师端：圈子聚合页，关闭侧边栏 */
    public static final int QUANZI_ALLTOPIC_FRAGMENT = 117;
    /**教师端-刷新资源播放器当前的图片*/
    public static final int RESOURCES_PLAYER_PICTURES_CUR_POS = 118;
    /**教师端-修改专栏内任务分数（影响珠海） */
    public static final int MODIFY_ZX_CL_HOR_LIST = 119;

    /**国培-刷新学习计划详情*/
    public static final int PX_STORY_PLAN_INFO  =  120;
    /**国培-刷新剧本计划页面、计划详情*/
    public static final int PX_STORY_PLAN_PAGE_END  =  121;
    /**教师端 通知：切换页面结束*/
    public static final int PX_SWITCHING_END = 122;

    /**教师端 二维码链接 */
    public static final int  QRCODE = 123;
    /**教师端 国培内 班级适用的有：考勤】  */
    public static final int  WT_CHOOSE_CLASS = 124 ;
    /**教师端 完成 */
    public static final int  WT_FINNSH = 125;
    /**教师端 完成方案 */
    public static final int  WT_FINNSH_PLAN= 126;
    /**教师端 完成活动 */
    public static final int  WT_FINNSH_Activity = 127;
    /**教师端 自动切换主页 */
    public static final int  MAIN_SWITCH_PAGE = 128;
    /**教师端 编辑学校成功 */
    public static final int  EDIT_SCHOOL_ACTIVITY = 129;

    /**教师端 修改身份证回调 */
    public static final int  REVISE_IDCARD_ACTIVITY = 143;
    /**教师端 切换单位回调 */
    public static final int  PERSONAL_CENTER_JG = 130;
    /**教师端 编辑邮箱回调*/
    public static final int  PERSONAL_CENTER_EMIL  = 131;
    /**教师端 跳转专家回调 */
    public static final int  PERSONAL_TIAOZHUAN_CENTER  = 132;
    /**教师端 国培方案推送成功通知 刷新*/
    public static final int  PX_PLAN_NOTICE_PUSH_SUCCESS  = 133;

    /**教师端 关闭侧边栏  */
    public static final int  CLOSE_SIDESLIP  = 134;
    /**学生端 直播列表刷新  */
    public static final int  ZB_LIST_REFRESH  = 135;

    /**答题卡  */
    public static final int  KS_ANSWER_CARD  = 136;

    /**答题卡提交试卷  */
    public static final int  KS_ANSWER_CARD_PAPER  = 137;

    /**答题结果  */
    public static final int  KS_TEST_RESULT  = 138;
    /**提交试卷  */
    public static final int  KS_SUBMIT_ONLY  = 139;

    /**国培-请选择班级*/
    public static final int WT_CHOOSE_ZHJX_CLASS = 140;

    /**
     * Codes run from 100 to 143 but are not declared in numeric order (103 comes before 102 and
     * 101). The next free code is 144. REVISE_IDCARD_ACTIVITY uses 143, distinct from
     * EDIT_SCHOOL_ACTIVITY's 129.
     */
    public static final int WT_WEIGHT_SUCCESS = 141;

    /**国培-请请假、备注 保存成功*/
    public static final int WT_WEIGHT_D_SUCCESS = 142;


}
