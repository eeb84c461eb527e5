/*
 * Groups three Serializable record types for training content and has no members itself. Material
 * covers a training material with its content, attachment origin name and view count. News covers
 * a headline with a pin flag, and Report covers a learner's task report.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETTraining implements Serializable {


    public static class Material implements Serializable {
        public String createTime;
        public String updateTime;
        public String orgId;
        public String updateUserName;
        public String softwareType;

        public String materialContent;

        public String enclosureLoadOriginName;

        public String materialId;

        public String materialName;

        public String viewsNums;


    }

    public static class News implements Serializable {
        public String releaseTime;
        public int isTop;
        public String id;
        public String newsImg;
        public String newsTitle;
    }

    /**
     * Combines learner identity, class, course and teacher details with task progress.
     * taskOperateRate, taskFinishRate and correctRate are floats whose scale is not fixed here.
     * The nested StudyBehavior is not Serializable and describes one timed study step with its
     * result text.
     */
    public static class Report implements Serializable {
        public static class StudyBehavior {
            public String duration;
            public String beginTime;
            public String detailResultDscp;
            public String detailResult;
        }

        public String userImg;
        public String fullName;
        public int sex;
        public String jobNum;
        public String orgName;
        public String reportTitle;
        public String className;
        public String subjectName;
        public String taskCore;
        public String resourceName;
        public float taskOperateRate;
        public float taskFinishRate;
        public String updateTime;
        public String completeTime;
        public String reportId;
        public String courseName;
        public String teacherName;
        public String teacherOrg;
        public String taskSuggestTime;
        public String taskType;
        public String taskDetailStatus;
        public String taskDetailName;
        public float correctRate;

    }
}
