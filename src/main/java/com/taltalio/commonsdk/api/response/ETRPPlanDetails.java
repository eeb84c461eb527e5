/*
 * Carries one exam plan's details as public fields: timing, duration, question count, place, cover
 * file, form, state and scores.
 */
package com.taltalio.commonsdk.api.response;

public class ETRPPlanDetails {

//    任务Id
    public int id;
    /**
     * isRejected : null--->未设置，1--->未驳回，2--->已驳回
     */

    public String notice;//考试说明
    public String endTime;
    public String startTime;
    public String courseName;
    public int isStarted;//是否能继续作答 考试2是完成 1是未完成或进行中 0是切屏
    public int examDuration;
    public int examState;
    public int questionCount;
    public String place;//: ""用于显示地点的字段
    public String coverFileId;
    public String coverSuffix;
    public String examName;
    public int examForm;//考试形式
    /**
     * Being a primitive int, this cannot hold the null state the comment describes; an unset value
     * reads as 0.
     */
    public int isRejected;//:null--->未设置，1--->未驳回，2--->已驳回
    public int passingScore;
    public int totalScore;
}
