package com.taltalio.commonsdk.api.request;

import java.io.Serializable;

public class ETRQPushHomework implements Serializable {
    public String id;
    public String taskId;
    public String classId;
    public String className;
    public String startTime;
    public String endTime;
    public String fullMarks;
    public String totalScore;
    public int isMakeUp;
    /** 1 = not started (a new push too): the class and the start time can still be chosen. */
    public int localStatus = 1;
    public int redoTimes;
    public int reminder;
}
