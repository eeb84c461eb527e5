/*
 * Serializable training plan summary: id, name, status, dates, class data, labels, counts,
 * progress, a stage map and its task list. Status constants 1 to 11 are declared out of numeric
 * order, and a separate BM_ group reuses 1 to 3, so the same int can mean different states
 * depending on which group it is compared with.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ETPlanCourse implements Serializable {

    /**
     * Constants are grouped by meaning, not value: 1, 5, 2, 3, 6, 4, 7, then 8 to 11; check
     * existing values, not positions, before adding one.
     */
    public final static int COURSE_STATUS_NOT_START = 1; //待开播
    public final static int COURSE_STATUS_NO_CLASS = 5; //暂未开班
    public final static int COURSE_STATUS_SIGN_UP = 2; //可报名

    public final static int COURSE_STATUS_SINGED_UP = 3;//已报名

    public final static int COURSE_STATUS_RE_SIGN_UP = 6;//重新报名

    public final static int COURSE_STATUS_SING_UP_SUCCESS = 4;//报名成功

    public final static int COURSE_STATUS_SING_UP_FAIL = 7;//报名失败

    public final static int COURSE_STATUS_STOP_SING_UP = 8; //已停止报名
    public final static int COURSE_STATUS_START_STUDY = 9; //学习中
    public final static int COURSE_STATUS_CONTINUE_STUDY = 10; //已学完
    public final static int COURSE_STATUS_PLAN_END = 11; //完结

    /**
     * These repeat 1 to 3 from the group above (BM_START_STUDY equals NOT_START), so both groups
     * cannot share one switch.
     */
    public final static int COURSE_STATUS_BM_START_STUDY = 1; //未开班 报名时间决定
    public final static int COURSE_STATUS_BM_CONTINUE_STUDY = 2; //可报名  报名时间决定
    public final static int COURSE_STATUS_BM_END = 3; //报名已结束  报名时间决定

    /**
     * Task mode 0 is unlock-style and 1 is free-style, the same 0/1 split ETPlanModule notes for
     * planType.
     */
    public final static int TASK_MODE_UNLOCK = 0;//非解锁式
    public final static int TASK_MODE_FREE = 1;//自由式

    /**
     * 培训id
     */
    public String id;
    /**
     * 培训名称
     */
    public String planName;
    public String planLeaderPhone;
    /**
     * 培训状态  0-未开始 1-进行中 2-已结束 3-强制结束 4-停止
     */
    public int planStatus;
    public String planCycle;
    public String classId;
    public String createTime;
    public String className;
    public String classNum;
    /**
     * portraitIdList and portraitIdListX are independent lists; filling one leaves the other null.
     */
    public List<String> portraitIdList;
    public String planId;
    public String planLeader;
    public String planStartTime;
    public String planImg;
    public int planNum;
    public int taskNum;
    public List<ETCourseLabel> labelVoList; //标签
    public String applicableObjects; //培训对象
    public int planContentNum; //培训内容数

    public int joinPlanNum;

    public String studySumLearning;

    public int learningModel;

    public List<String> portraitIdListX;

    public int enrollStatus;

    public String planEndTime; //培训结束时间

    public List<ETCourseLabel> labelList;

    public String trainingOverview;  //培训概述

    public String trainingGains;

    public String trainingIntroduction; //培训介绍

    public String registerEndTime;

    public int teachingRole;

    public int surplusDayNum;

    /**
     * Map of string keys to string values for the current stage; null until set.
     */
    public Map<String, String> stageMap;  //当前学习

    public String lastStudyTaskName;  //最近学习

    public String planProgress;  //培训进度

    public String mediaType;

    public List<ETPlanTask> planTaskList;

    /**
     * planTaskNum is a boxed Integer and may be null, unlike the int counters planNum and taskNum,
     * which read 0 when absent.
     */
    public Integer planTaskNum;

    public int resourceNum;



}
