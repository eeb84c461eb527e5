/*
 * Serializable summary of a course-class pairing: course and class ids and names, latest study
 * info, validity type, end time, progress as text, and a list of labels, each with an id, a name
 * and an int type.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETSwitchclasses implements Serializable {

    public String latelyStudyTime;
    public int validType;
    public String mediaType;
    public String courseId; //后台课程id
    public String courseName;  //课程名称
    public String catalogName;   //课程目录名称
    public String className;
    public String classEndTime;
    public String courseProgress;
    public String classId;  //班级id
    public String latelyStudyClassName;   //最近学习班级名称
    public String courseImg;  //课程图片
    public List<LabelListBean> labelList;

    public static class LabelListBean implements Serializable {

        public String labelId;
        public String labelName;
        public int labelType;

    }
}
