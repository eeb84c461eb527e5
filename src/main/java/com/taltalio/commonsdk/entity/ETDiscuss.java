/*
 * Read-only serializable discussion entry: an id, a comment name, content and creation time, a
 * full name, a top flag held as an int, and start and end time bounds kept as strings. There are
 * no setters, so unset fields read as null or 0.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETDiscuss implements Serializable {
    private String id;
    private String commentName;
    private String commentContent;
    private String createTime;
    private String fullName;
    private int isTop;
    private String timeLimitStart;
    private String timeLimitEnd;

    public String getId() {
        return id;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFullName() {
        return fullName;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getTimeLimitStart() {
        return timeLimitStart;
    }

    public String getTimeLimitEnd() {
        return timeLimitEnd;
    }
}
