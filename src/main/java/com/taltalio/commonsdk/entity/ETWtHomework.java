/*
 * Serializable homework or task record: ids, names, timing, class, scores, review data, and two
 * question lists of ETWtQuestion. Its status constants run 0 to 3, where 0 stands for all.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETWtHomework implements Serializable {

    /*全部*/
    public final static int STATUS_ALL = 0;

    /*未开始*/
    public final static int STATUS_NOT_START = 1;

    /*进行中*/
    public final static int STATUS_START = 2;

    /*已结束*/
    public final static int STATUS_END = 3;

    /*结束是否可恢复*/
    public boolean redo;

    /*是否已批阅*/
    public boolean review;

    public float taskScore;
    /**
     * 作业主键id
     */
    public String id;
    public String taskName;

    /**
     * 作业标题
     */
    public String homeworkName;
    public String homeworkContent;
    /**
     * 作业主题
     */
    public String theme;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 截止时间
     */
    public String endTime;
    /**
     * 班级id
     */
    public String classId;
    /**
     * 班级名称
     */
    public String className;
    /**
     * The STATUS_ constants give 1 to 3 for not started, in progress and ended. 0 equals the int
     * default, so an unset status reads as STATUS_ALL.
     */
    public int status;
    public int totalCount;
    /**
     * totalScore and taskScore are floats, whereas homeworkScore is a String, so combining them
     * needs parsing.
     */
    public float totalScore;
    public String homeworkScore;
    public String pushTime;
    public String createTime;
    /**
     * Two separate lists of the same type; both start null until assigned.
     */
    public List<ETWtQuestion> taskQuestionList;
    public List<ETWtQuestion> questionInfoList;
    public String isMust;
    public String userName;
    public String taskId;
    public int reviewCount;

    public String fileId;
    public String homeworkComment;

}
