/*
 * Read-only serializable notice summary: an id, a title, a range, an int publish state, two
 * publish time strings, a type name, and lists of classes and users. noticeRange is the only field
 * with a setter, so callers can overwrite it after the object is filled.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETNoticList implements Serializable {
    private String noticeId;
    private String noticeTitle;
    private String noticeRange;
    private int publishState;
    private String publishTime;
    private String publishTime1;
    private String typeName;
    /**
     * Uses the nested list types of ETSendNotice, so an element from here can go straight into an
     * ETSendNotice list without conversion.
     */
    private List<ETSendNotice.UserClassList> userClassList;
    private List<ETSendNotice.UserList> userList;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeRange() {
        return noticeRange;
    }

    public void setNoticeRange(String noticeRange) {
        this.noticeRange = noticeRange;
    }

    public int getPublishState() {
        return publishState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublishTime1() {
        return publishTime1;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ETSendNotice.UserClassList> getUserClassList() {
        return userClassList;
    }

    public List<ETSendNotice.UserList> getUserList() {
        return userList;
    }
}
