/*
 * Serializable record for one notice: location type name, type and notice ids, title, publish
 * time, content, and an int read status.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETWtCourseNotice implements Serializable
{
    //位置类型名称，通知类型id，通知id，通知主题，发布时间，通知内容，阅读状态 0-未读 1-已读
    public String locationTypeName;
    public String typeId;
    public String noticeId;
    public String noticeTitle;
    public String publishTime;
    public String content;//不返回
    public int readStatus;
}
