/*
 * Same message shape as ETChatMessageDocument, but with primitive int codes and videoId typed as
 * Object. An absent code therefore reads as 0 instead of null. The accessors only read and write
 * the fields.
 */
package com.taltalio.commonsdk.entity;

public class ETChatMessageInfo {

    /**
     * interceptName : null
     * userMark : 0
     * chatType : 0
     * videoTime : 0
     * videoId : null
     * isDelete : 1
     */

    private String id;
    private String taskId;
    private String userId;
    private String userName;
    private String portraitId;
    private String suffix;
    private String interceptName;
    /**
     * Primitive, so an unset value reads as 0, which is also the value the sample shows. The two
     * cases cannot be told apart.
     */
    private int userMark;
    private String chatMessage;
    /**
     * Primitive, so an unset value reads as 0, the same as the sample value.
     */
    private int chatType;
    private String sendTime;
    /**
     * Primitive duration, 0 in the sample; an unset value also reads as 0.
     */
    private int videoTime;
    /**
     * Typed as Object, and the sample shows null. Callers must check for null and then cast or
     * call toString before use.
     */
    private Object videoId;
    /**
     * The sample shows 1. An unset field reads as 0, which differs from that sample value.
     */
    private int isDelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getInterceptName() {
        return interceptName;
    }

    public void setInterceptName(String interceptName) {
        this.interceptName = interceptName;
    }

    public int getUserMark() {
        return userMark;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public Object getVideoId() {
        return videoId;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setVideoId(Object videoId) {
        this.videoId = videoId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
