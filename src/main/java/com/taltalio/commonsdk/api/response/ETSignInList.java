package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETSignInList implements Serializable {


    /**
     * taskId : 1503287142867157013
     * isMust : 1
     * objectId : 1503287122115694590
     * taskName : 1
     * planType : 1
     * endTime : 2022-04-12 16:00:00
     * taskProgress : 1
     * isFinish : 3
     * classId : 1503287142639464448
     */

    public String taskId;//"任务ID"
    public String isMust;//1：是，2：否
    public String objectId;
    public String taskName;//"标题"
    public int planType;//1.老师计划，2.学生计划

    public String endTime;//: "结束时间"
    /**
     * taskProgress and isFinish are Strings, so test completion with equals against "2", not ==.
     */
    public String taskProgress;// 1为未完成，2为已完成
    public String isFinish;//是否完成任务：2完成、1未完成",
    public String classId;

    public String moduleName;//模块名称
}
