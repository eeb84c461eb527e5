package com.taltalio.commonsdk.api.response;

import com.taltalio.commonsdk.entity.ETQuestion;

import java.io.Serializable;
import java.util.List;

public class ETRPAnswerCard implements Serializable{


    public ETAnswerPaperInfo answerPaperListVO;
    public List<ETQuestion> examAnswerSectionVOS;

    public static class ETAnswerPaperInfo implements Serializable{

        /**
         * A String, so parse it with Long.parseLong before the > 0 test, since "10".compareTo("9")
         * is negative.
         */
        public String id;//已提交考试记录id（值大于0才能查看试卷）
        public String paperName;//试卷名称
        public String userId;//考生id
        public String fullName;//考生姓名
        public String headImg;//考生头像portraitId
        public String ip;//考生IP
        public String placeOfIp;//考生IP地址
        public String className;//班级名称
        public String classId;//班级id
        public String appClassName;//课程名称（只有是课程考试的时候会传，选择题，简单题没有）
        public String jobNum;//学号
        public String examPaperId;//试卷ID
        public String startTime;//考试开始时间
        public String submitTime;//提交时间
        public double duration;//考试用时
        public double totalScore;//试卷总分
        /**
         * A float while totalScore is a double, and (double) 89.1f != 89.1, so compare scores with
         * a tolerance.
         */
        public float score;//考生考试成绩
        public double passingScore;//及格分数
        /**
         * These integer codes are doubles, so cast to int before a switch, since switch does not
         * take double.
         */
        public double examType;//考试类型 0选择题考试1.简答题考试2.综合考试  3.班级任务   4.课程任务
        public double isRejected;//是否驳卷（0：未驳卷  1 驳卷）
        public double isMarked;//是否批阅 （0未批阅 1中途退出批改 2 批阅完成）
        public double submitType;//提交类型 （0未提交 1自动收卷 2交卷  3：预览自动提交）
        public String examId;//任务id
        public String school;//学校
        public String major;//专业
        /**
         * An unset int reads 0, the 不及格 code, not the 没批卷 one.
         */
        public int isPassed;;//是否及格（--1表示没批卷--0表示不及格--1表示及格）

    }
}
