/*
 * Authority codes held as string constants. The outer class holds PERMANENT and codes whose prefix
 * uses hyphens, such as "OBS-01-C01_". Two nested static classes group further codes whose prefix
 * uses underscores. Nothing here checks or grants anything; callers compare or send these strings,
 * so only the exact value matters. In several places the Java name is shortened or upper-cased
 * relative to its value, so callers should always reference the constant rather than retype a code
 * from its name.
 */
package com.taltalio.commonsdk.consts;

/**
 * @description ：权限相关常量
 */

public class UserAuthorityConstant {

    /**永久可见**/
    public static final String PERMANENT = "PERMANENT";

    /**背景课程按钮**/
    public static final String OBS_01_C01_BTNMYCOURSE = "OBS-01-C01_btnMyCourse";
    /**背景弹出框 我的计划**/
    public static final String OBS_01_C01_BTNMYPLAN = "OBS-01-C01_btnMyPlan";
    /**背景节目单**/
    public static final String OBS_02_E01_BTNSHARESTORY = "OBS-02-E01_btnShareStory";
    /**背景我要展示**/
    public static final String OBS_02_E03_BTNSTUDYSTORY = "OBS-02-E03_btnStudyStory";
    /**听说版总课程**/
    public static final String TSF_01_A01_BTNINTRCOURSE = "TSF-01-A01_btnIntrCourse";
    /**听说版感觉名师**/
    public static final String TSF_01_A01_BTNINTERCOURSE = "TSF-01-A01_btnInterCourse";
    /**听说版总定个计**/
    public static final String TSF_01_A01_BTNINTRPLAN = "TSF-01-A01_btnIntrPlan";
    /**听说版总资讯**/
    public static final String TSF_01_A01_BTNNEWS = "TSF-01-A01_btnNews";
    /**听说版口才故事**/
    public static final String TSF_01_A01_BTNSTUDYSTORY = "TSF-01-A01_btnStudyStory";
    /**听说版主训练计划**/
    public static final String TSF_01_A01_BTNTRAINPLAN = "TSF-01-A01_btnTrainPlan";
    /**总共规则界面**/
    public static final String TSF_01_A01_BTNINTRSTORY = "TSF-01-A01_btnIntrStory";
    /**总共规则师资团队**/
    public static final String TSF_01_A01_btnIntrTeacher = "TSF-01-A01_btnIntrTeacher";
    /**听说版通知跳过**/
    public static final String TSF_01_E01_BTNOWNMSG = "TSF-01-E01_btnOwnMsg";
    /**听说版轨迹（学习记录）**/
    public static final String TSF_01_E01_BTNOWNTRAIL = "TSF-01-E01_btnOwnTrail";
    /**听说版收藏**/
    public static final String TSF_01_E01_BTNOWNCOLLECT = "TSF-01-E01_btnOwnCollect";
    /**听说版定个计**/
    public static final String TSF_01_E01_BTNSTUDYPLAN = "TSF-01-E01_btnStudyPlan";
    /**听说版课程**/
    public static final String TSF_01_E01_BTNSTUDYCOURSE = "TSF-01-E01_btnStudyCourse";
    /**听说版客服**/
    public static final String TSF_01_E01_BTNOWNCUSTOMERSERVICE = "TSF-01-E01_btnOwnCustomerService";

    /**
     * Static nested class, so its codes are read as UserAuthorityConstant.WisdomAuthority.X
     * without any outer instance. Every value here starts with "APF_01_" followed by a segment and
     * a lowercase letter. The constant names upper-case that letter and the rest of the value. For
     * example, APF_01_B05_B_BTNCOURSENOTICE holds "APF_01_B05_b_btnCourseNotice", so a
     * case-sensitive comparison must use the value.
     */
    public static class WisdomAuthority{
        /**智慧课堂我的教学课程列表**/
        public static final String APF_01_E08_B_BTNMYTEACHERCOURSE = "APF_01_E08_b_btnMyTeacherCourse";
        /**智慧课堂我的学习课程列表**/
        public static final String APF_01_E27_B_BTNMYSTUDYCOURSE = "APF_01_E27_b_btnMyStudyCourse";
        /**课程结构按钮**/
        public static final String APF_01_B05_B_BTNCOURSECHAPTERS = "APF_01_B05_b_btnCourseChapters";
        /**课程维基按钮**/
        public static final String APF_01_B05_B_BTNCOURSEDATA = "APF_01_B05_b_btnCourseData";
        /**课程讨论按钮**/
        public static final String APF_01_B05_B_BTNCOURSEDISCUSSION = "APF_01_B05_b_btnCourseDiscussion";
        /**课程资料按钮**/
        public static final String APF_01_B05_B_BTNCOURSEMATERIALS = "APF_01_B05_b_btnCourseMaterials";
        /**课程教学计划按钮**/
        public static final String APF_01_B05_B_BTNCOURSETEACHINGPLAN = "APF_01_B05_b_btnCourseTeachingPlan";
        /**备授课**/
        public static final String APF_01_B05_B_BTNPREPARATIONCOURSE = "APF_01_B05_b_btnPreparationCourse";
        /**课堂活动**/
        public static final String APF_01_B05_B_BTNCOURSEACTIVITIES = "APF_01_B05_b_btnCourseActivities";
        /**课程指派**/
        public static final String APF_01_B05_B_BTNCOURSEASSIGNMENTS = "APF_01_B05_b_btnCourseAssignments";
        /**课程测评**/
        public static final String APF_01_B05_B_BTNCOURSEAXAMINATION = "APF_01_B05_b_btnCourseAxamination";
        /**课程公告**/
        public static final String APF_01_B05_B_BTNCOURSENOTICE = "APF_01_B05_b_btnCourseNotice";
    }

    /**
     * Static nested class whose constants keep mixed case in their names, mostly matching their
     * values. Several are shortened, though. OCB_01_A02_d_btnMemberManageme holds
     * "...btnMemberManagement", OCB_01_A08_c_btnViewCircleQRco holds "...QRcod", and
     * OCB_01_A012_a_btnClearAllRecor holds "...ClearAllRecords". Two names use the upper-case
     * style instead: OCA_01_A01_B_BTNSHARE and OCA_01_A01_B_BTNCIRCLECOMMUNITY. Codes from both
     * the "OCB_" and "OCA_" prefixes sit in this one class.
     */
    public static class CricleAuthority{
        /**直接进入圈子**/
        public static final String OCB_01_A02_c_btnGointhecircle = "OCB_01_A02_c_btnGointhecircle";
        /**创建圈子**/
        public static final String OCB_01_A02_c_btnCreateCircle = "OCB_01_A02_c_btnCreateCircle";
        /**加入申请**/
        public static final String OCB_01_A02_b_btnJoinCircle = "OCB_01_A02_b_btnJoinCircle";
        /**话题广场**/
        public static final String OCB_01_A02_b_btnTopicSquare = "OCB_01_A02_b_btnTopicSquare";
        /**搜索圈子**/
        public static final String OCB_01_A02_b_btnSearchCircles = "OCB_01_A02_b_btnSearchCircles";
        /**
         * Carries no label and sits among the A02 codes although its value has an A04 segment.
         * Order inside the class has no effect on lookup.
         */
        public static final String OCB_01_A04_a_btnDeleteRemeber = "OCB_01_A04_a_btnDeleteRemeber";
        /**更多设置**/
        public static final String OCB_01_A02_d_btnMoreSettings = "OCB_01_A02_d_btnMoreSettings";
        /**圈子管理成员**/
        public static final String OCB_01_A02_d_btnMemberManageme = "OCB_01_A02_d_btnMemberManagement";
        /**保存设置**/
        public static final String OCB_01_A03_c_btnSaveSetting = "OCB_01_A03_c_btnSaveSetting";
        /**圈子话题管理**/
        public static final String OCB_01_A04_a_btnFQZManagement = "OCB_01_A04_a_btnFQZManagement";
        /**圈子成员加入审核**/
        public static final String OCB_01_A04_a_btnMemberJoin = "OCB_01_A04_a_btnMemberJoinExamine";
        /**圈子编辑**/
        public static final String OCB_01_A04_c_btnEditSetting = "OCB_01_A04_c_btnEditSetting";
        /**圈子取消置顶**/
        public static final String OCB_01_A05_a_btnCancelFQZ = "OCB_01_A05_a_btnCancelFQZ";
        /**圈子置顶**/
        public static final String OCB_01_A05_a_btnAddFQZ = "OCB_01_A05_a_btnAddFQZ";
        /**圈子话题设置置顶**/
        public static final String OCB_01_A05_a_btnSettindFQZ = "OCB_01_A05_a_btnSettindFQZ";
        /**同意申请**/
        public static final String OCB_01_A06_a_btnAgreeJoin = "OCB_01_A06_a_btnAgreeJoin";
        /**拒绝申请**/
        public static final String OCB_01_A06_a_btnRefuseJoin = "OCB_01_A06_a_btnRefuseJoin";
        /**解散（退出）圈子**/
        public static final String OCB_01_A07_c_btnDissolution = "OCB_01_A07_c_btnDissolution";
        /**圈子更多设置**/
        public static final String OCB_01_A08_c_btnCircleSetting = "OCB_01_A08_c_btnCircleSetting";
        /**修改圈子信息**/
        public static final String OCB_01_A08_c_btnEditCircleInfo = "OCB_01_A08_c_btnEditCircleInformation";
        /**查看圈子二维码**/
        public static final String OCB_01_A08_c_btnViewCircleQRco = "OCB_01_A08_c_btnViewCircleQRcod";
        /**分享圈子**/
        public static final String OCB_01_A08_c_btnShareCircle = "OCB_01_A08_c_btnShareCircle";
        /**发布新话题**/
        public static final String OCB_01_A08_c_btnFabuTopics = "OCB_01_A08_c_btnFabuTopics";
        /**点赞**/
        public static final String OCB_01_A08_c_btnThumbsupTopics = "OCB_01_A08_c_btnThumbsupTopics";
        /**评论**/
        public static final String OCB_01_A08_c_btnCommentTopics = "OCB_01_A08_c_btnCommentTopics";
        /**举报**/
        public static final String OCB_01_A08_c_btnReportTopics = "OCB_01_A08_c_btnReportTopics";
        /**置顶**/
        public static final String OCB_01_A08_c_btnZHIDINGTopics = "OCB_01_A08_c_btnZHIDINGTopics";
        /**删除**/
        public static final String OCB_01_A08_c_btnDelTopics = "OCB_01_A08_c_btnDelTopics";
        /**话题加入**/
        public static final String OCA_01_A01_c_btnJoinTheCircle = "OCA_01_A01_c_btnJoinTheCircle";
        /**话题点赞**/
        public static final String OCA_01_A01_c_btnThumbsupTopics = "OCA_01_A01_c_btnThumbsupTopics";
        /**话题转发**/
        public static final String OCA_01_A01_c_btnShareTopics = "OCA_01_A01_c_btnShareTopics";
        /**话题评论**/
        public static final String OCA_01_A01_c_btnCommentTopics = "OCA_01_A01_c_btnCommentTopics";
        /**话题举报**/
        public static final String OCA_01_A01_c_btnReportTopics = "OCA_01_A01_c_btnReportTopics";
        /**话题回复**/
        public static final String OCA_01_A01_d_btnPostaReply = "OCA_01_A01_d_btnPostaReply";
        /**新同意申请**/
        public static final String OCB_01_A09_a_btnRelease = "OCB_01_A09_a_btnRelease";
        /**新拒绝申请**/
        public static final String OCB_01_A10_a_btnRelease = "OCB_01_A10_a_btnRelease";
        /**消息清空**/
        public static final String OCB_01_A012_a_btnClearAllRecor = "OCB_01_A012_a_btnClearAllRecords";
        /**消息提交**/
        public static final String OCB_01_A013_a_btnSubmitReport = "OCB_01_A013_a_btnSubmitReport";
        /**消息-进入圈子**/
        public static final String OCB_01_A11_a_btnRelease = "OCB_01_A11_a_btnRelease";
        /**圈子广场转发**/
        public static final String OCA_01_A01_b_btnShareTopics = "OCA_01_A01_b_btnShareTopics";
        /**圈子广场点赞**/
        public static final String OCA_01_A01_b_btnThumbsupTopics = "OCA_01_A01_b_btnThumbsupTopics";
        /**圈子广场分享**/
        public static final String OCA_01_A01_B_BTNSHARE = "OCA_01_A01_b_btnShare";
        /**圈子广场评论**/
        public static final String OCA_01_A01_b_btnCommentTopics = "OCA_01_A01_b_btnCommentTopics";
        /**圈子广场举报**/
        public static final String OCA_01_A01_b_btnReportTopics = "OCA_01_A01_b_btnReportTopics";
        /**圈子广场搜索**/
        public static final String OCA_01_A01_b_btnSearchTopics = "OCA_01_A01_b_btnSearchTopics";
        /**首页 底部 圈子**/
        public static final String OCA_01_A01_b_btnCircleSquare = "OCA_01_A01_b_btnCircleSquare";
        /**首页 底部 圈团**/
        public static final String OCA_01_A01_B_BTNCIRCLECOMMUNITY = "OCA_01_A01_b_btnCircleCommunity";
        /**圈子 热门 申请加入**/
        public static final String OCA_01_A01_b_btnJoinTheCircle = "OCA_01_A01_b_btnJoinTheCircle";
    }

}
