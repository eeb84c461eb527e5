package com.taltalio.commonsdk.api.response;

//待批阅的试卷列表
public class ETWtKsMarkExamPaper {


    /**
     * endTime :
     * submitType : 1
     * examType : 1
     * jobNum : 1301854226180153600
     * id : 1317379966488719360
     * submitTime : 2020-09-07 17:40:55.0
     * score : 0
     * duration : 00:23:00
     * isRejected : 0
     * isMarked : 0
     * isPassed : 2
     * fullName : ccc001
     * startTime :
     * userId :
     * examId : 1317379829456224256
     * totalScore : 999.0
     * classId : 1250044289544974336
     * headImg :
     * className : 测试
     * examPaperId : f1f89c575ce441efba6c973176f619b3
     * ip : 127.0.0.1
     * passingScore : 498.0
     * school : 教育系统管理员😊
     * placeOfIp : 上海上海
     * major :
     * headImgSuffix :
     * accuracyRate : 0.00
     */

    public String endTime;
    public int submitType;
    public int examType;
    public String jobNum;
    public String id;
    public String submitTime;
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
    /**
     * Unlike ETWtKsExamScoreManager, score and passingScore are doubles here. The sample's 498.0
     * pass mark against a 999.0 total is about 49.85% of the total.
     */
    public double passingScore;
    public double score;
    public String school;
    public String placeOfIp;
    public String major;
    public String headImgSuffix;
    public String accuracyRate;
    public String scoringRate;
    public double totalScore;
}
