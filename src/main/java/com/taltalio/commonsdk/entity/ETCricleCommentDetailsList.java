/*
 * Read-only serializable holder for one reply in a circle comment thread: reply id, content,
 * sender and recipient names and ids, avatar URL and time. replayType and ifSelf are kept as
 * strings exactly as received, with no parsing or validation here.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCricleCommentDetailsList implements Serializable {
    private String replyId;
    private String content;
    private String fromUser;
    private String fromUserId;
    private String toUser;
    private String toUserId;
    private String avatarUrl;
    private String time;
    private String replayType;
    private String ifSelf;

    public String getReplyId() {
        return replyId;
    }

    public String getContent() {
        return content;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getToUser() {
        return toUser;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getReplayType() {
        return replayType;
    }

    public String getIfSelf() {
        return ifSelf;
    }
}
