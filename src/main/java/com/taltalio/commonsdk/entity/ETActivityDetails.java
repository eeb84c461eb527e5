/*
 * Read-only serializable holder for a sign-in activity's title, description, course, time strings,
 * status, countdown and comment setting, plus a list of attached file entries.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETActivityDetails implements Serializable {
    private String signTitle;
    private String signDesc;
    private String courseName;
    private String createTime;
    private String signBeginTime;
    private String signEndTime;
    /**
     * Kept as the raw int received; nothing here interprets the status values.
     */
    private int activityStatus;
    private String countDownTime;
    /**
     * Raw int flag passed through unchanged.
     */
    private int supportComment;
    /**
     * Left null when absent; the getter returns the stored reference, so callers must check for
     * null and changes they make affect this object.
     */
    private List<ETDiscussFileQueryQo> discussFileQueryQo;

    public String getSignTitle() {
        return signTitle;
    }

    public String getSignDesc() {
        return signDesc;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSignBeginTime() {
        return signBeginTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public int getSupportComment() {
        return supportComment;
    }

    public List<ETDiscussFileQueryQo> getDiscussFileQueryQo() {
        return discussFileQueryQo;
    }
}
