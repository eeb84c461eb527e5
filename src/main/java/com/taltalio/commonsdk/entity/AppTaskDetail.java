/*
 * Read-only serializable holder for a live task's signature, sdkappid, name, start and end time
 * strings and duration; with getters only, values can reach the fields only through mechanisms
 * that set private fields directly, such as deserialization.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class AppTaskDetail implements Serializable {
    private String genSig;
    private int sdkappid;
    private String taskName;
    private String liveStartTime;
    private String liveEndTime;
    private String duration;

    public String getGenSig() {
        return genSig;
    }

    public int getSdkappid() {
        return sdkappid;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public String getDuration() {
        return duration;
    }
}
