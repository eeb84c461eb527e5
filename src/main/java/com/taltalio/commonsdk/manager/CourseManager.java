/*
 * Holds the identifiers and attributes of the course currently in use in one process-wide
 * instance, so screens can share them without passing them along. Callers set fields one at a time
 * through the setters and read them back later. Setting one field never touches another. clear
 * resets every field to its starting value, an empty string or -1. Nothing here is persisted, so
 * the values last only as long as the process.
 */
package com.taltalio.commonsdk.manager;

import com.taltalio.commonsdk.entity.ETCourse;

/**
 * 当前课程的相关标示
 */
public class CourseManager {
    /**
     * String fields start as empty strings and int fields start as -1. clear restores exactly
     * these values, so -1 is what status, type and source read both before any set and after a
     * reset.
     */
    private String currentClassId = "";
    private String currentPlanId = "";
    private int currentCourseStudyStatus = -1;
    private String currentCourseId = "";
    private String currentCourseName = "";
    private int currentCourseType = -1;
    private String courseCover = "";
    private int currentCourseSource = -1;
    private String noticeId = "";

    private static CourseManager instance;

    private void CourseManager() {
    }

    /**
     * 当前课程的单例模式
     */
    public static CourseManager getInstance() {
        // Double-checked lazy creation: the outer check skips the lock once the instance exists,
        // and the inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CourseManager.class) {
                if (instance == null) {
                    instance = new CourseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets all nine fields to their starting values. Calling this before moving to another
     * course keeps ids from the previous course from being read for the new one.
     */
    public void clear() {
        currentClassId = "";
        currentCourseId = "";
        currentPlanId = "";
        currentCourseName = "";
        currentCourseStudyStatus = -1;
        currentCourseType = -1;
        courseCover = "";
        currentCourseSource = -1;
        noticeId = "";
    }

    public String getNoticeId() {
        return noticeId;
    }

    /**
     * No null check is made, so a null id is stored and later returned as is.
     */
    public void setNoticeId(String id) {
        this.noticeId = id;
    }

    /**
     * 获取当前课程的班级id
     */
    public String getCurrentClassId() {
        return currentClassId;
    }

    /**
     * 设置当前课程的班级id
     */
    public void setCurrentClassId(String currentClassId) {
        this.currentClassId = currentClassId;
    }

    /**
     * 获取当前课程的课程id
     */
    public String getCurrentCourseId() {
        return currentCourseId;
    }

    /**
     * 获取当前课程的课程title
     */
    public String getCurrentCourseName() {
        return currentCourseName;
    }

    /**
     * 设置当前课程的学习状态
     */
    public void setCurrentCourseStudyStatus(int currentCourseStudyStatus) {
        this.currentCourseStudyStatus = currentCourseStudyStatus;
    }

    /**
     * 获取当前课程的学习状态
     */
    public int getCurrentCourseStudyStatus() {
        return currentCourseStudyStatus;
    }

    /**
     * 获取当前课程的planId
     */
    public String getCurrentPlanId() {
        return currentPlanId;
    }

    /**
     * 设置当前课程的planId
     */
    public void setCurrentPlanId(String currentPlanId) {
        this.currentPlanId = currentPlanId;
    }

    /**
     * 设置当前课程的课程id
     */
    public void setCurrentCourseId(String currentCourseId) {
        this.currentCourseId = currentCourseId;
    }

    /**
     * 设置当前课程的课程title
     */
    public void setCurrentCourseName(String currentCourseName) {
        this.currentCourseName = currentCourseName;
    }

    /**
     * 获取当前课程的课程type
     */
    public int getCurrentCourseType() {
        return currentCourseType;
    }

    /**
     * 设置当前课程的课程type
     */
    public void setCurrentCourseType(int currentCourseType) {
        this.currentCourseType = currentCourseType;
    }

    /**
     * 获取当前课程的source
     */
    public int getCurrentCourseSource() {
        return currentCourseSource;
    }

    /**
     * 设置当前课程的封面
     */
    public void setCurrentCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    /**
     * 返回当前课程的封面
     */
    public String getCurrentCourseCover() {
        return courseCover;
    }


    /**
     * 设置当前课程的source
     */
    public void setCurrentCourseSource(int currentCourseSource) {
        this.currentCourseSource = currentCourseSource;
    }

    /**
     * 目前不做任何处理
     */
    public void setCurrentCourse(ETCourse course) {
    }
}
