package com.taltalio.commonsdk.entity;

import java.util.List;

public class ETPlanModule {
    //编号
    public String id;

    //模块任务编号
    public String moduleId;

    //模块任务名称
    public String taskName;

    //任务编号
    public String objectId;

    //任务类型 1-课程模块、2-课程、3-问卷调查、4-作业、5-知识考试、6-签到、7-评价、8-投票/选举
    public int taskType;

    //调查问卷类型：0-调查问卷
    public int surveyType;

    //计划类型：0-解锁式、1-自由式
    public int planType;

    //是否必修 0-非必修，1-必修
    public int isMust;

    //学习形式：0-线上，1-线下
    public int learningForm;

    //积分
    public int integral;

    //完成日期
    public String scheduleDate;

    /**
     * sort is an int here but a String in ETPlanTask, so the two orderings compare differently.
     */
    public int sort;
    //培训模块下任务
    public List<ETPlanTask> childList;
    //培训计划下模块
    public List<ETPlanTask> scheduleChildListDtoList;

    public boolean isExpand = false;
}
