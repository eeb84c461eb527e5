/*
 * Result of marking one exam paper, flattened into top-level fields for the student, submission,
 * flags and scores, with the acceptViewPaper and acceptViewScore flags.
 */
package com.taltalio.commonsdk.api.response;

public class ETWtKsMarkExamPaperResult {

    /**
     * paper : {"isRejected":1,"createTime":"2022-04-08 17:47:58.0","examPaperId":"1512007264509308928","usedTime":"00:00:13","submitType":"1","examName":"ceshi001","isDeleted":"2","uuid":"08aac5ca634244668eb2ec130b9f4466","submitTime":"2022-04-08 17:48:11.0","examId":"1512007181638234113","startTime":"2022-04-08 00:00:00.0","isMarked":2,"id":"1512007334514327553","score":0,"score1":"","paperAnswerId":"317616b6375743cc8963444ed170c97d","isPassed":2}
     * acceptViewPaper : false
     * acceptViewScore : false
     */

    public String examName;
    public String fullName;
    public String school;
    public String major;
    public String jobNum;
    public String headImg;
    public String headImgSuffix;
    public String duration;
    public String submitTime;
    public int isDeleted;
    public int isPassed;
    public int isMarked;
    public String userId;
    /**
     * score is a float while totalScore is an int; dividing score by totalScore yields a float, as
     * 7.5f / 10 gives 0.75.
     */
    public float score;
    public int totalScore;
    public boolean acceptViewPaper;
    public boolean acceptViewScore;
}
