/*
 * Collects the key strings used to name values, grouped under feature headings. Only the string
 * value identifies a slot, so two constants holding the same text refer to one slot, and keys that
 * differ only in letter case are distinct. Every field is a public static final String set from a
 * literal, which makes it a compile-time constant. Callers get the text copied in when they
 * compile, so an edit here reaches them only after they are rebuilt.
 */
package com.taltalio.commonsdk.consts;

public class KeyConstant {
    /**资讯*/
    public static final String PAGE_LABEL  = "page_label";
    /**
     * The ZX keys share a zx_ prefix in their strings, which keeps them apart from keys in other
     * groups with similar endings such as _info.
     */
    public static final String ZX_INFO = "zx_info";
    public static final String ZX_LABEL_LIST = "zx_label_list";
    public static final String ZX_LABEL_INFO = "zx_label_info";
    public static final String ZX_IS_DEF_ZX = "zx_is_def_zx";
    public static final String ZX_CURRENT_POSITION = "zx_current_position";

    /**
     * Each of these three strings is the constant name in lower case. Most other keys follow the
     * same pattern, but the exceptions noted below do not, so check the literal before assuming a
     * value.
     */
    public static final String IS_ACCEPT_VIEWS_CORE = "is_accept_views_core";
    public static final String IS_TOPIC = "is_topic";
    public static final String MATERIAL_ID = "material_id";

    public static final String PARENT_ID                = "parent_id";

    //聊天
    public static final String TO_USER_ID             = "to_user_id";
    public static final String TO_USER_NAME             = "to_user_name";



    public static final String QRCODE_REQUEST_CODE       = "qrcode_request_code";

    /**讨论*/
    public static final String WT_REPLY_NAME            = "wt_reply_name";
    /**
     * The WT_ discussion keys keep the wt_ prefix in their strings. That keeps them from clashing
     * with the PX_ and TEACH_ discussion keys further down, whose strings start with px_ and
     * teach_.
     */
    public static final String WT_IS_REPLY              = "wt_is_reply";
    public static final String WT_DISCUSS_INFO          = "wt_discuss_info";
    public static final String WT_DISCUSS_COMMENT_INFO  = "wt_discuss_comment_info";
    public static final String WT_IS_MODIFY_SETUP_HOMEWORK = "wt_is_modify_setup_homework";

    /** 考试 */
    public static final String WT_EXAM_ID = "current_id_info";
    /**
     * WT_EXAM_ID, just above, holds current_id_info, the same string as CURRENT_ID_INFO in the
     * user group, so both constants address one slot. The remaining WT_EXAM_ keys use their
     * lower-case names.
     */
    public static final String WT_EXAM_NAME               = "wt_exam_name";
    public static final String WT_EXAM_KCNAME              = "wt_exam_kcname";
    public static final String WT_EXAM_CLASSNAMEANDPEOPLENUM            = "wt_exam_classnameandpeoplenum";
    public static final String WT_EXAM_SHENFEN     = "wt_exam_shenfen";
    /**
     * EXAM_ID and EXAM_NAME hold exam_id and exam_name, which are separate from every WT_EXAM_
     * string. A value put under one of them is not found under the other.
     */
    public static final String EXAM_ID                  = "exam_id";
    public static final String EXAM_NAME                = "exam_name";


    /**写作族通用字段*/
    public static final String FIRST_COM_ID             = "first_com_id";
    /**
     * This group's keys carry no group prefix, so their strings must stay unique across the class;
     * none of them repeats another key here.
     */
    public static final String LAST_COM_ID              = "last_com_id";
    public static final String COMMENT_ID               = "comment_id";
    public static final String OBJ_ID                   = "obj_id";
    public static final String G_ID                     = "g_id";



    /**用户模块*/
    public static final String CURRENT_ID_INFO          = "current_id_info";
    /**
     * These two values are upper case, unlike the lower-case keys around them. Java string
     * comparison is case-sensitive, so is_start_exam would not match.
     */
    public static final String IS_START_EXAM            = "IS_START_EXAM";
    public static final String EXAM_CONTENT             = "EXAM_CONTENT";


    /**上课码*/
    public static final String HOME_WT_CLASS_ID         = "home_wt_class_id";
    /**
     * The three class keys share the home_wt_class_ prefix, which separates them from the
     * unprefixed class_id and class_name further down.
     */
    public static final String HOME_WT_CLASS_CODE       = "home_wt_class_code";
    public static final String HOME_WT_CLASS_COURSEID   = "home_wt_class_courseid";

    /**直播相关*/
    public static final String ZB_ROOM_ID               = "zb_room_id";
    /**
     * Every key in this group and in the ZB_TASK_ group below has a string starting with zb_, so
     * none collides with keys from other groups.
     */
    public static final String ZB_IS_SENDMESSAGE        = "zb_is_sendmessage";
    public static final String ZB_IS_ISBANSPEECH        = "zb_is_isbanspeech";
    public static final String ZB_LIVEROOM_INFO         = "zb_liveroom_info";
    public static final String ZB_IS_STATISTICS         = "zb_is_statistics";
    public static final String ZB_IS_AUDIENCE           = "zb_is_audience";
    public static final String ZB_IS_DISCUSS            = "zb_is_discuss";
    public static final String ZB_IS_EVEN_CHAT          = "zb_is_even_chat";

    public static final String ZB_TASK_ID            = "zb_task_id";
    public static final String ZB_TASK_TEACHER_NAME  = "zb_task_teacher_name";
    public static final String ZB_TASK_TEACHER_HEAD  = "zb_task_teacher_head";
    public static final String ZB_TASK_START_TIME  = "zb_task_start_time";

    /**一起抢*学生端*/
    public static final  String WEB_INFO = "web_info";

    /**
     * PX_NOTICE sits outside the training heading but uses the px_ prefix. PX_NOTICE_ID further
     * down is a separate key, px_notice_id.
     */
    public static final String PX_NOTICE = "px_notice";


    /**---培训相关---*/
    public static final String PX_PLAN                   = "px_plan";
    public static final String PX_IS_PLAN                   = "px_is_plan";
    public static final String PX_ASS_INFO              =    "px_ass_info";
    public static final String PX_COMMENT_ID            =    "px_comment_id";
    /**
     * The undel and del counts use distinct strings, px_student_undel_num and px_student_del_num,
     * so each count has its own slot.
     */
    public static final String PX_STUDENT_UNDEL_NUM     =    "px_student_undel_num";
    public static final String PX_STUDENT_DEL_NUM     =    "px_student_del_num";

    public static final String PX_STORY_DETAIL_EDIT      =    "px_story_detail_edit";
    public static final String PX_STORY_LIST_BUTTON_VISIBILITY      =    "px_story_list_button_visibility";
    public static final String PX_STORY_INFO      =    "px_story_info";
    public static final String PX_REPLY_ID            =    "px_reply_id";
    /**
     * Unlike its neighbours, this key has no px_ prefix in its string, do_homework_info. The
     * DO_HOMEWORK_ keys in the homework group use do_homework_id and similar, and the two do not
     * coincide.
     */
    public static final String PX_DO_HOMEWORK_INFO      =    "do_homework_info";
    public static final String PX_DISCUSS_OBJECT_TYPE      =    "px_discuss_object_type";
    /**
     * The string keeps an upper-case O in cutOff, so an all-lower-case spelling is a different
     * key.
     */
    public static final String PX_DISCUSS_CUTOFF_TYPE      =    "px_discuss_cutOff_type";
    public static final String PX_DISCUSS_COMMENT_INFO  = "px_discuss_comment_info";//研讨评论

    public static final String PX_NOTICE_ID  = "px_notice_id";//公告id



    /**教研内容跳转相关*/
    public static final String TEACH_PLAN_ID                  =    "teach_plan_id";
    public static final String TEACH_PLAN_INFO                =    "teach_plan_info";
    public static final String TEACH_COMMENT_TO_USER_NAME  =    "teach_comment_to_user_name";
    public static final String TEACH_COMMENT_TO_USER_ID     =    "teach_comment_to_user_id";
    public static final String TEACH_RELY_ID                 =    "teach_rely_id";
    public static final String TEACH_COMMENT_MAX_WORD_NUMBER  =    "teach_comment_max_word_number";
    public static final String TEACH_COMMENT_MIN_WORD_NUMBER  =    "teach_comment_min_word_number";

    public static final String TEACH_DISCUSS_ID              =    "teach_discuss_id";
    /**
     * The double underscore appears in both this constant's name and its string. The next constant
     * has a lower-case d in its name while its string is all lower case.
     */
    public static final String TEACH_DISCUSS__ISTEACHER      =    "teach_discuss__isteacher";
    public static final String TEACH_dISCUSS_SHENFEN       =    "teach_discuss_shenfen";

    /**资源播放跳转*/
    public static final String RESOURCE_INFO              =    "play_info";
    /**
     * RESOURCE_INFO, just above, maps to play_info, and COURSE_RESOURCES_PLAYER_INFO below maps to
     * course_resources_info, so neither string follows its constant name.
     */
    public static final String COURSE_RESOURCES_PLAYER_PICTURES_URL_LIST              =    "course_resources_player_pictures_url_list";
    public static final String COURSE_RESOURCES_PLAYER_INFO              =    "course_resources_info";//传播放信息播放器界面
    public static final String VIDEO_VIS_FULLSCREEN              =    "video_vis_fullscreen";//播放器全屏显示退出按钮判断
    public static final String COURSE_RESOURCES_PLAYER_PICTURES_MAX_POSITION              =    "course_resources_player_pictures_max_position";//播放器全图片播放最大位置
    public static final String COURSE_RESOURCES_PLAYER_PICTURES_START_POSITION              =    "course_resources_player_pictures_start_position";//播放器全图片播放开始位置
    public static final String COURSE_RESOURCES_PICTURE_SINGLE_URL              =    "course_resources_picture_single_url";//传图片地址单个
    public static final String COURSE_WT_STUDY_DOC              =    "course_wt_study_doc";//传PPT资料 （教师端 未登录）
    public static final String COURSE_STUDY_DOC              =    "course_study_doc";//传PPT资料 （教师端 已登录）
    /**
     * COURSE_SOURCE and COURSE_SEARCH_SOURCE hold different strings, so a value must be read back
     * with the same constant it was written with.
     */
    public static final String COURSE_SOURCE                 =    "course_source"; //区分哪个界面跳到专业资源库
    public static final String COURSE_SEARCH_SOURCE          =    "course_search_source"; //区分哪个界面跳到专业资源库
    public static final String COURSE_SEARCH_CONTENT          =    "course_search_content"; //搜索内容

    /**圈子*/
    public static final String CRICLE_TOPIC_TITLE        =    "cricle_topic_title";
    public static final String CRICLE_ID                 =    "cricle_id";
    /**
     * The two TRAINING keys sit in the circle group but carry no cricle_ prefix in their strings.
     */
    public static final String  TRAINING_REPORT                 =    "training_report";
    public static final String  TRAINING_MATERIAL             =    "training_material";
    public static final String CRICLE_ALL_NUM                 =    "cricle_all_num";
    public static final String CRICLE_IS_PRAISE                 =    "cricle_is_praise";
    public static final String CRICLE_TOPIC_ID                 =    "cricle_topic_id";
    /**
     * Like QZ_INFO and the TOPIC_ keys after it, WT_RSP_IS_END does not use the cricle_ prefix of
     * the group's other keys.
     */
    public static final String WT_RSP_IS_END                =    "wt_rsp_is_end";
    public static final String QZ_INFO                      =    "qz_info";
    public static final String TOPIC_IF_ANONY               =    "topic_if_anony";
    public static final String TOPIC_USER_HEAD              =    "topic_user_head";
    public static final String TOPIC_USER_NAME              =    "topic_user_name";

    /**专题*/
    public static final String ZT_INFO               =    "zt_info";
    public static final String IS_CHAPTER            =    "is_chapter";
    public static final String IS_WORK_DIALOG        =    "is_work_dialog";


    /**快速晋升三级界面*/
    public static final String DS_STUDENT_GRADE     =    "ds_student_grade";
//作答
    public static final String ANSWER_PAPER_ID         =    "answer_paper_id";
    /**
     * The answer keys use an answer_ prefix in their strings, while the KS_ keys that follow use
     * ks_.
     */
    public static final String ANSWER_POSITION         =    "answer_position";
    public static final String KS_PAPER_ID            =    "ks_paper_id";
    public static final String KS_PAPER_QUESTION_ID   =    "ks_paper_question_id";
    /**
     * KS_IS_REVIEW maps to wt_ks_is_review, with an extra wt_ that its name lacks, unlike the
     * other KS_ keys.
     */
    public static final String KS_IS_REVIEW           =    "wt_ks_is_review";
//答题卡
    public static final String KS_PAPER_FLAG            =    "ks_paper_flag";
    public static final String KS_ANSWER_CARD           =    "ks_answer_card";
//答题结果
    public static final String KS_RESULT_ID     =    "ks_result_id";

    public static final String SCHOOL_STYLE                 =    "school_style";

    /** 再教学班动态讨论内容列表进入创建讨论界面 */
    public static final String WT_DISCUSS_PIC_INFO = "wt_discuss_pic_info";//图片二次编辑
    public static final String TYPE_NAME        = "type_name";//自定义目标and学情分析 类型名称

    /**---课程---*/
    public static final String WT_SIGN_IN_INFO           =    "wt_sign_in_info";
    public static final String WT_ACTIVITY_STATUS        =    "wt_activity_status";
    public static final String IS_FORGET_PASSWORD        =    "is_forget_password";

    /*个人中心传入界面标识*/
    public static final String REGISTER_INTENT_TAG       =    "register_intent_tag";

    //班级课程详情
    public static final String COURSE_STUDY_ANNOUNCEMENT_DETAIL  = "course_study_announcement_detail";
    public static final String COURSE_STUDY_ANNOUNCEMENT_DETAIL_POSITION  = "course_study_announcement_detail_position";
    public static final String WT_COURSE_NOTICE_INFO  = "wt_course_notice_info";
    public static final String WT_COURSE_NOTICE_ID    = "wt_course_notice_id";//通知list,成员list
    public static final String NOTICE_RECIPIENTS             = "notice_recipients";
    /**
     * NOTICE_ID's string has a capital I, notice_Id, so it differs from a lower-case notice_id.
     * The other NOTICE_ keys are all lower case.
     */
    public static final String NOTICE_ID          = "notice_Id";
    public static final String NOTICE_INFO          = "notice_info";
    public static final String NOTICE_PUBLISH_TIME        = "notice_publish_time";
    public static final String NOTICE_PUBLISH_STATE        = "notice_publish_state";
    public static final String NOTICE_STATISTIC_READ        = "notice_statistic_read";
    public static final String NOTICE_STATISTIC_UNREAD          = "notice_statistic_unread";

    /**
     * REPORT_TYPE holds business_author, the same string as BUSINESS_AUTHOR further down, so both
     * constants refer to one slot.
     */
    public static final String REPORT_TYPE  = "business_author";

    /**章节id*/
    public static final String COURSE_STUDY_DEFAULT_CHAPTER_ID  = "course_study_default_chapter_id";
    public static final String CHAPTER_NAME  = "chapter_name";
    public static final String CHAPTER_ID  = "chapter_id";
    public static final String CLASS_NAME  = "class_name";
    public static final String CLASS_ID  = "class_id";

     //注册修改
    public static final String REGISTER_USER_KEY         =    "register_user_key";
    public static final String REGISTER_USER_TYPE        =    "register_user_type";


    //个人中心基本信息修改
    public static final String CENTENT_EDIT_BEAN         =    "centent_edit_bean";
    public static final String CENTENT_EDIT_NAME         =    "centent_edit_name";
    public static final String CENTENT_EDIT_JG           =    "centent_edit_jg";
    /**
     * CENTENT_EDIT_EMAIL holds centent_iphone_name, the same string as CENTENT_IPHONE_NAME two
     * lines down, so both constants address one slot.
     */
    public static final String CENTENT_EDIT_EMAIL        =    "centent_iphone_name";
    public static final String CENTENT_IDCARD_NAME        =    "centent_idcard_name";
    public static final String CENTENT_IPHONE_NAME       =    "centent_iphone_name";

    /**
     * 学习界面
     */
    public static final String APP_COURSE_ID = "app_course_id";
    public static final String COURSE_WT_ENABLE_JOIN_COURSE = "course_wt_enable_join_course";
    public static final String COURSE_WT_INFO = "course_wt_info";
    public static final String COURSE_WT_STUDENT_INFO = "course_wt_student_info";
    /**
     * 作业
     */
    public static final String WT_HOMEWORK_INFO  = "course_wt_homework_info";
    /**
     * WT_HOMEWORK_INFO, just above, maps to course_wt_homework_info rather than a wt_ string. The
     * DO_HOMEWORK_ keys here use do_homework_, and OFFSTATE keeps a capital S in offState.
     */
    public static final String DO_HOMEWORK_ID  = "do_homework_id";
    public static final String DO_HOMEWORK_CLASS_ID  = "do_homework_class_id";
    public static final String DO_HOMEWORK_PLAN_ID  = "do_homework_plan_id";
    public static final String DO_HOMEWORK_OFFSTATE  = "do_homework_offState";
    /**
     * TALK_OVER_STUTAS holds do_homework_name, identical to DO_HOMEWORK_NAME on the next line, so
     * the two constants read and write the same slot.
     */
    public static final String TALK_OVER_STUTAS  = "do_homework_name";
    public static final String DO_HOMEWORK_NAME  = "do_homework_name";
    /**
     * 教案
     */
    public static final String WT_HOMEWORK_LIBRARY_INFO  = "wt_homework_library_info";
    /**
     * WT_HOMEWORK_NAME maps to homework_name, dropping the wt_ prefix its name carries, while the
     * two library keys keep it.
     */
    public static final String WT_HOMEWORK_NAME  = "homework_name";
    public static final String WT_HOMEWORK_LIBRARY_INFO_CONTAINER  = "wt_homework_library_info_container";

    /**
     * 修推送作业
     */
    public static final String WT_HOMEWORK_TYPE  = "wt_homework_type";
    public static final String WT_PUSH_HOMEWORK_INFO  = "wt_push_homework_info";
    /**
     * ETC_HOOSE_CLASS_BEAN holds et_choose_class_bean, which differs from CHOOSE_CLASS_BEAN's
     * choose_class_bean further down, so the two keys are not interchangeable.
     */
    public static final String ETC_HOOSE_CLASS_BEAN  = "et_choose_class_bean";

    public static final String IDENTITY  = "identity";


    /**
     * 修资源共享更
     */
    public static final String ZYK_COURSE_MODULE_INFO  = "zyk_course_module_info";
    public static final String ZYK_SCHOOL_INFO = "zyk_school_info";
    public static final String ZYK_SEARCH_SOURCE = "zyk_search_source";
    public static final String ZYK_SEARCH_CONDITION = "zyk_search_condition";

    /**
     * 一起抢
     */
    public static final String YX_NEWS_TITLE = "yx_news_title";
    public static final String YX_MODULE_TYPE  = "yx_module_type";
    /**
     * The three SECTIONID keys differ by stu_ and tea_ segments in their strings, and none repeats
     * another.
     */
    public static final String YX_MODULE_SECTIONID="yx_module_sectionid";
    public static final String YX_MODULE_STU_SECTIONID="yx_module_stu_sectionid";
    public static final String YX_MODULE_TEA_SECTIONID="yx_module_tea_sectionid";
    public static final String BUSINESS_NAME  = "business_name";
    /**
     * BUSINESS_AUTHOR shares its string with REPORT_TYPE, so a value set through either constant
     * is read back through both.
     */
    public static final String BUSINESS_AUTHOR  = "business_author";
    public static final String ACTIVITY_LIST_FROM  = "activity_list_from";
    /**
     * 国培相关
     * */
    public static final String EDIT_ENTERPRISEINFO_KEY="edit_enterpriseinfo_key";//主键Id
    /**
     * The three EDIT_ENTERPRISEINFO_ keys differ only in their last segment: none, th or tag.
     */
    public static final String EDIT_ENTERPRISEINFO_TH_KEY="edit_enterpriseinfo_th_key";//广信码
    public static final String EDIT_ENTERPRISEINFO_TAG="edit_enterpriseinfo_tag";//一级单位与二级单位id

    public static final String CHOOSE_CLASS_BEAN = "choose_class_bean";

    /**
     * The closing keys mix the prefixes et_, live_, jp_ and cs_, and none of their strings repeats
     * a key above.
     */
    public static final String ET_CRICLE_COMMENT_INFO             = "et_cricle_comment_info";
    public static final String LIVE_INFO                  = "live_info";
    public static final String JP_ID                      = "jp_id";
    public static final String JP_COVER                   = "jp_cover";
    public static final String CS_DOC                     = "cs_doc";
}
