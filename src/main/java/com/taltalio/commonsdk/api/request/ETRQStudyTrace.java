package com.taltalio.commonsdk.api.request;

/**
 * Identifies one study position. Every id is text and may be null.
 */
public class ETRQStudyTrace {

    public String userId;  //用户id

    public String classId; // 班级id

    public String chapterId; // 章节id

    public String courseId; // 课程id

    public String resourceId; //  资源id

    public String planId;  //  计划id

    public String catalogId;
}
