package com.taltalio.commonsdk.entity;

import java.io.Serializable;

/**
 * Codes such as isMust, offState and planType are strings, so compare against "1", not 1.
 */
public class ETWrokList implements Serializable {
    public    String homeworkId;//主键id
    public    String homeworkName;//名称
    public    String isMust;//是否必修 1-选修 2-必修
    public    String offState;//上下架状态 0-下架  1-上架
    public    String endTime;//截止时间
    public    String modelName;//模板名称
    public    String planType;//状态 0-未完成 1-已完成 2-待批阅 3-已阅 4-已过期
    public    String classId;//班级Id
}
