/*
 * One row of an exam plan list, with public fields for timing, place, course and app ids,
 * submission, pass and rejection status, and when and how the score may be viewed.
 */
package com.taltalio.commonsdk.api.response;

public class ETRPPlanList {
    public String id;
    public String shouldTakeCount;
    public String startTime;
    public String place;
    public String appCourseId;
    public int isDeleted;
    public String endTime;
    public boolean acceptViewScore;
    public int totalScore;
    public String notice;
    public int isSubmitted;
    public String answerPaperId;
    public int isPassed;
    public int examForm;
    public int examDuration;
    public int examState;
    public String examName;
    public String appId;
    public String scoreViewTime;
    public int scoreViewType;

    public int isRejected;
}
