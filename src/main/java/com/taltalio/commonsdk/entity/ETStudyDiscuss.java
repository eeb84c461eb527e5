/*
 * Holds one discussion comment with its author, time and portrait, plus pinning, time-limit and
 * participation counts; the class is not Serializable.
 */
package com.taltalio.commonsdk.entity;

public class ETStudyDiscuss
{
    /**
     * 评论内容
     */
    public String commentContent;

    /**
     * 评论人姓名
     */
    public String commentName;

    /**
     * 评论时间
     */
    public String createTime;
    public int isTop;
    public String cutOffType;
    public String timeLimitEnd;
    public int partakeNum;
    public int detailNum;
    public String id;

    public String portraitId;
}
