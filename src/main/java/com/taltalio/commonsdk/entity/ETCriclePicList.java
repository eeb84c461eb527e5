/*
 * Read-only serializable record of one topic post. It holds a title, an int topic type, content,
 * circle and author details, a publish time, discussion count and focus flag kept as strings, and
 * an int attachment type with a cover URL. The attachment entries are ETFjListInfo objects held in
 * the one public field.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ETCriclePicList implements Serializable {
    private String topicTitle;
    private int topicType;
    private String content;
    private String circleName;
    private String discussNum;
    private String ifFocus;
    private String pubTime;
    private String userId;
    private String userName;
    private int fjType;
    private String vedioCoverUrl;
    public List<ETFjListInfo> fjList;

    public String getTopicTitle() {
        return topicTitle;
    }

    public int getTopicType() {
        return topicType;
    }

    public String getContent() {
        return content;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getDiscussNum() {
        return discussNum;
    }

    public String getIfFocus() {
        return ifFocus;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getFjType() {
        return fjType;
    }

    public String getVedioCoverUrl() {
        return vedioCoverUrl;
    }

    /**
     * Returns the very list held in the public fjList field, not a copy, so a change made through
     * either route shows through both; it is null if never filled.
     */
    public List<ETFjListInfo> fjList() {
        return fjList;
    }
}
