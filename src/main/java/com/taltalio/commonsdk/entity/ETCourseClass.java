/*
 * Serializable class entry: id, name, a task-progress string and a selection flag that defaults to
 * false.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseClass implements Serializable {

    /**
     * 班级id
     */
    public String classId;
    /**
     * 班级名称
     */
    public String className;

    /**
     * 任务进度
     */
    public String taskProgress;

    /**
     * 是否选中
     */
    public boolean istag;

}
