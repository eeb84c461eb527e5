/*
 * Serializable notice with a title, content, time text and a count; title, content and time have
 * getters and setters, while the count is only set here.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWTClassNotice implements Serializable {
    private String noticeTitle;
    private String noticeContent;
    /**
     * Time is kept as text exactly as given; no parsing or format check happens here.
     */
    private String noticeTime;
    private int allNum;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }
}
