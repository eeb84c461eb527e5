/*
 * Serializable record of one sign-in session and a participant's result: title, class, course,
 * dates, counts and type codes, plus a parallel set of sign-out fields. Status-like values mix
 * forms. signNum, signStatus and signOutStatus are ints, while signResult, signType and
 * signOutResult are Strings.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETSignInInfo implements Serializable{
    public String id;
    public String signId;
    public String signTitle;
    public String classId;
    public String className;
    public String studentName;
    public String courseName;
    public String courseId;
    public String signDate;
    public String weekDay;
    public int signNum; //用于教师签到的未签到0  已签到1，二维码2，定位3
    public String residueNum; //剩余次数
    public int signStatus; //签到状态，学生是否完成
    public int signCodeType; //签到码的类型
    public String signBeginTime; //签到开始的时间
    public String signEndTime;   //签到结束的时间


    public String signOutResult;
    public String signOutType;
    public String signOutDate;
    public int signOutStatus;
    public String signOutTime;
    public String signOutBeginTime;
    public String signOutEndTime;
    public String signResult;
    public String signType;
    public String activityStatus;
    public String signTime;
    public int dateType;
    public int failReason;
    /*是否签退*/
    public boolean isSignOut;


    public boolean tag;
}
