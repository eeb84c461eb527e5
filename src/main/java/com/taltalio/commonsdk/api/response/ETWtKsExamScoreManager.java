/*
 * One student's result row in exam score management: identity and class, submission time and type,
 * duration, pass, mark and rejection flags, scores and rates, and the IP with its place.
 */
package com.taltalio.commonsdk.api.response;

//成绩管理
public class ETWtKsExamScoreManager {

    /**
     * endTime :
     * submitType : 2
     * examType : 1
     * jobNum : 1256901405285965824
     * id : 1291739480526954496
     * submitTime : 2020-08-07 13:58:21
     * score : 11.00
     * duration : 00:00:04
     * isRejected :
     * isMarked : 1
     * isPassed : 1
     * startTime :
     * userId :
     * examId : 1291736548458807296
     * totalScore : 27.0
     * classId : 1255921338363289632
     * headImg :
     * className : 班级名称
     * examPaperId : bc4eee79f5c14ae982ae21af7a3710b2
     * ip : 127.0.0.1
     * passingScore : 21
     * headImgSuffix :
     * accuracyRate : 0.00
     * index:序号
     */

    public String endTime;
    public int submitType;
    public int examType;
    public String jobNum;
    public String id;
    public String submitTime;
    /**
     * score, passingScore, accuracyRate and scoringRate are strings such as 11.00, while
     * totalScore is a double, so comparing a score with the total means parsing it first, as with
     * 11.00 against 27.0 in the sample.
     */
    public String score;
    public String duration;
    public int isRejected;
    public int isMarked;
    public int isPassed;
    public String fullName;
    public String startTime;
    public String userId;
    public String examId;
    public String classId;
    public String headImg;
    public String className;
    public String examPaperId;
    public String ip;
    public String passingScore;
    public String school;
    public String placeOfIp;
    public String major;
    public String headImgSuffix;
    public String accuracyRate;
    public String scoringRate;
    public double totalScore;
    /**
     * index holds a row number as an int; nothing here assigns it.
     */
    public int index;
}
