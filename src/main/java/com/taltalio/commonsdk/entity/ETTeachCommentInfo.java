/*
 * Read-only serializable teaching comment. Its strings are the id, sender id and name, receiver
 * name, portrait id, reply text and display time; its ints are the reply count, like count and
 * like status. Every field has only a getter, so an instance built in Java code keeps nulls and
 * zeros, and the counts are not derived from any list here.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETTeachCommentInfo implements Serializable {
    private String id;
    private String fromUserId;
    private String fromUserName;
    private String toUserName;
    private String portraitId;
    private String replyContent;
    private String showTime;
    private int replyNumber;
    private int fabulousNumber;
    private int fabulousStatus;

    public String getId() {
        return id;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public int getFabulousNumber() {
        return fabulousNumber;
    }

    public int getFabulousStatus() {
        return fabulousStatus;
    }
}
