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
    public int localStatus;
    public int redoTimes;
    public int reminder;
}
