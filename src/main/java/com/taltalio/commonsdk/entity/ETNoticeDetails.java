/*
 * Read-only serializable notice detail: a title, content, publish state and publish time as
 * strings, plus read and unread counts as ints. The publish state is a string here but an int in
 * ETNoticList, so the two cannot be compared without converting one of them.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETNoticeDetails implements Serializable {
    private String noticeTitle;
    private String content;
    private String publishState;
    private String publishTime;
    private int readNum;
    private int unReadNum;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getContent() {
        return content;
    }

    public String getPublishState() {
        return publishState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
