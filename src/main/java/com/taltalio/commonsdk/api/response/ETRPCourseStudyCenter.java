/*
 * Study-center reply with a today flag, counts of courses in progress and finished, total study
 * time as a string, study days, and three course lists.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETWtCourse;

import java.util.List;

public class ETRPCourseStudyCenter {

    /**
     * An int, so a missing key reads as 0, the not-today value.
     */
    public int isTodayStudy;//  0不是  1是今日有学习
    public int studyCourseNum;//正在学习课程数
    public int finishCourseNum;//已完成学习课程数
    public String totalStudyTime;//总学习时长
    public int studyDayNum;//学习天数
    public List<ETWtCourse> teachingCourseList;//最近学习的课程   *我的微同课程列表
    public List<ETPlanCourse> studentPlanVoList;//实训计划   *我的学习计划
    public List<ETInterestCourse> studentCourseVoList;//感兴趣的课程
}
