/*
 * Home page reply made only of lists: banners, courses, plans, student stories, teacher team and
 * shortcut buttons.
 */
package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.entity.ETTeacher;

import java.util.List;

/**
 * @ Description: 首页
 */
public class ETRPHomePRI {
    /**
     * Each list has no initializer, so it is null until filled; check it before iterating.
     */
    public List<ETBanner> bannerVoList; //  轮播图列表
    public List<ETInterestCourse> appPortalCourseListVoList; //  微同精品课程 微同课程
    public List<ETPlanCourse> appPlanListVoList; //   大国工匠宣传片 我的学习计划
    public List<ETStory> appStudentStoryListVoList; // 优秀学生风采 学生风采
    public List<ETTeacher> teacherTeamVoList; // 教师团队 教师团队
    public List<ETFunction> buttonDtoList; //  快捷入口




}
