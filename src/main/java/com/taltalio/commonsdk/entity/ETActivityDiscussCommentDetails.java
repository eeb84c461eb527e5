/*
 * Read-only serializable holder for one discussion comment: author name, portrait id and user id,
 * content, creation and display time strings, and a reply count.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETActivityDiscussCommentDetails implements Serializable {
    private String id;
    private String content;
    private String fullName;
    private String portraitId;
    private String createUserId;
    private String createTime;
    /**
     * Separate from createTime; both are plain strings and nothing here derives one from the
     * other.
     */
    private String showTime;
    private int commentNumReplyNum;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getCommentNumReplyNum() {
        return commentNumReplyNum;
    }
}
