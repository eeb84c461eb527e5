package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETClass implements Serializable {
    /**
     * isCheck is private with accessors, while the other flags are public fields.
     */
    private boolean isCheck;
    public boolean isChoose, isDelete;
    /**
     * num is text such as "1/40" per the sample, so it cannot be compared as a number without
     * parsing.
     */
    public String className, classId, num,ag;
    public int isSelected,studentNum;


    //    "classId": "4da60c40a8315ea30179543a66eb04bc",
//    "courseId": "4da609c7979da0190179846706b03c16",
//    "className": "3班",
//    "classNum": "40",
//    "id": "4da60fe44fa89a00014fb080c6e901b7",
//    "validType": 1,
//    "validStartTime": "",
//    "validEndTime": "",
//    "statusName": "未开课",
//    "statusCode": 0,
//    "enrollmentTarget": "招生目标",
//    "surplusEnrollNum": 40,
//    "num": "1/40",
//    "erValidCode": "bms",
//    "objectId": "",
//    "openTime": "2019-04-17",
//    "endTime": "2019-04-13"
    public String classNum;
    public String endTime;
    public String courseId;
    public String id;
    public String validEndTime;
    public String validStartTime;
    public String enrollmentTarget;
    public String erValidCode;
    public String objectId;
    public String openTime;
    /**
     * Coded as 0, 1 or 2. The separate statusCode appears as 0 in the sample, paired with
     * statusName "未开课".
     */
    public int classCode;//0未开课1 开课2结课
    public String createTime;//创建班级时间
    public String statusName;
    public int statusCode;

    // 自由报名未满班级显示
    public boolean isFullPeople = false;
    public int validType;//班级有效期范围类型：1不限，2具体日期 ,3 课程班级不要
    public int surplusEnrollNum;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
