/*
 * Extends the base course with fields for a course of interest: progress, last studied chapter,
 * class data, teachers, labels, counts and status codes. Two groups of status constants overlap in
 * value, so an int status only has meaning alongside the group it is checked against.
 */
package com.taltalio.commonsdk.entity;

import java.util.List;

/**
 * Description:我感兴趣的课程
 */
public class ETInterestCourse extends ETCourse {

    /**
     * SIGN_UP and BM_START_STUDY both equal 1, NO_SIGN_UP and BM_CONTINUE_STUDY both 2,
     * START_STUDY and BM_END both 3, so one switch cannot use constants from both groups without
     * duplicate case labels.
     */
    public final static int COURSE_STATUS_SIGN_UP = 1; //已报名   报名方式后台决定
    public final static int COURSE_STATUS_NO_SIGN_UP = 2; //未报名   报名方式后台决定
    public final static int COURSE_STATUS_START_STUDY = 3; //未学习   开始日期决定
    public final static int COURSE_STATUS_CONTINUE_STUDY = 4; //学习中  开始日期决定
    public final static int COURSE_STATUS_END = 5; //已结束   开始日期决定

    public final static int COURSE_STATUS_BM_START_STUDY = 1; //未开班 报名时间决定
    public final static int COURSE_STATUS_BM_CONTINUE_STUDY = 2; //可报名  报名时间决定
    public final static int COURSE_STATUS_BM_END = 3; //报名已结束  报名时间决定

    /**
     * 课程进度
     */
    public String courseProgress = "0";

    /**
     * 当前学习章节名称
     */
    public String lastStudyChapterName;

    public String createTime;
    public String className;
    public String classNum;
    public String classId;
    public String courseImg;
    public String courseDesc;
    public String courseSummary;
    public String courseLecturerName;
    public String id;
    public String courseNum;
    /**
     * Compared against the constants above; the default 0 matches none of them.
     */
    public int courseStatus;
    public List<ETCourseInterestChapter> courseChapterList;



    /**
     * 主讲老师
     *
     */
    public List<ETTeacher> courseTeacherVoList;

    public String chapter;

    public int chapterNum;

    public int videoNum;


    public int studyNum;

    public String classHourName;

    public int classHourNum;

    public int resourceNum; //只有直播回放有这个东西

    public String releaseStatus; //课程发布状态

    /**
     * 报名状态
     */
    public int enrollStatus;

    public String latelyStudyTime;  //最近学习日期

    /**
     * labelVoList and labelList are independent lists of the same element type; filling one leaves
     * the other null.
     */
    public List<ETCourseLabel> labelVoList; //标签

    public List<ETCourseLabel> labelList;

    //我教的课程
    public int homeWorkNum;

    public int studyCourseNum;

    public List<String> portraitIdList;

    public int teachingRole;
}
