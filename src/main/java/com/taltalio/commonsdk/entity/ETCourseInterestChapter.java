/*
 * Serializable chapter row with ids, names, a progress string, a finish time and an int task
 * status, all public and mutable.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseInterestChapter implements Serializable {
    public String chapterId;
    public String chapterName;
    public String catalogName;
    public String chapterProgress;
    public String finishTime;
    public int taskStatus;
}
