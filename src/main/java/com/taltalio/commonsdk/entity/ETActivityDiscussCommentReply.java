/*
 * Read-only serializable holder for one reply to a discussion comment, recording sender id, name
 * and portrait, the recipient's name, content and display time.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETActivityDiscussCommentReply implements Serializable {
    private String id;
    private String content;
    private String fromUserId;
    private String fromUserName;
    private String fromPortraitId;
    private String toUserName;
    private String showTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getFromPortraitId() {
        return fromPortraitId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getShowTime() {
        return showTime;
    }
}
