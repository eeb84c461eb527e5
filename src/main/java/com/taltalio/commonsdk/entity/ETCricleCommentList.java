/*
 * Read-only serializable circle comment with id, text, time, author fields, anonymous and self
 * flags as strings, and a reply count as a string. Replies appear in two places: a ReplyDataList
 * wrapper holding its own list, and a top-level replyList of the same ReplyList type; the two are
 * separate fields and nothing here keeps them in step. Getters return stored references, which may
 * be null.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETCricleCommentList implements Serializable {
    private String commentId;
    private String commentMsg;
    private String commentTime;
    private String fromUid;
    private String nickName;
    private String avatarUrl;
    private String ifAnony;
    private String ifSelf;
    /**
     * A string, so it is not derived from or checked against either reply list.
     */
    private String replyNum;
    private ReplyDataList replyDataList;
    private List<ReplyDataList.ReplyList> replyList;

    public String getCommentId() {
        return commentId;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getIfAnony() {
        return ifAnony;
    }

    public String getIfSelf() {
        return ifSelf;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public ReplyDataList getReplyDataList() {
        return replyDataList;
    }

    public List<ReplyDataList.ReplyList> getReplyList() {
        return replyList;
    }

    /**
     * Wrapper whose only content is a list of replies.
     */
    public static class ReplyDataList implements Serializable {
        private List<ReplyList> replyList;

        public List<ReplyList> getReplyList() {
            return replyList;
        }

        /**
         * Compact reply form with content, sender, recipient name and id, and reply type, without
         * the ids and times carried by ETCricleCommentDetailsList.
         */
        public static class ReplyList implements Serializable {
            private String content;
            private String fromUser;
            private String toUser;
            private String toUserId;
            private String replayType;

            public String getContent() {
                return content;
            }

            public String getFromUser() {
                return fromUser;
            }

            public String getToUser() {
                return toUser;
            }

            public String getToUserId() {
                return toUserId;
            }

            public String getReplayType() {
                return replayType;
            }
        }
    }
}
