/*
 * Chat message record whose code fields are boxed Integers, so any of them can be null when
 * absent. Unboxing a null into an int throws NullPointerException, so callers check for null
 * first.
 */
package com.taltalio.commonsdk.entity;

public class ETChatMessageDocument {

    /**
     * id : 文档id
     * taskId : 班级id
     * userId : 用户id 用于点击跳到个人信息页面头像或者名字能去
     * userMark : 0-普通发言用户，1-老师，2-自己
     * chatMessage : 聊天信息
     * chatType : 0-文本信息，1-图片，2-视频
     * sendTime : 发言时间
     * videoTime : 视频播放时长
     * videoId : 视频id
     * userName : 用户名
     * isDelete : 是否被删除,1-是,2-否
     * portraitId : 头像id
     * interceptName : 视频名
     */

    private String id;
    private String taskId;
    private String userId;
    /**
     * Boxed code, 0, 1 or 2 per the doc block above. Any other value is stored without a check.
     */
    private Integer userMark;
    private String chatMessage;
    /**
     * Boxed code, 0, 1 or 2 per the doc block. A null here means the type was not provided.
     */
    private Integer chatType;
    private String sendTime;
    /**
     * Boxed, so a missing duration stays null rather than becoming 0.
     */
    private Integer videoTime;//视频时长
    private String videoId;//视频id
    private String userName;
    /**
     * Uses 1 and 2, not 0 and 1, per the doc block. The value 0 has no meaning listed there.
     */
    private Integer isDelete;
    private String portraitId;
    private String interceptName;
    /**
     * Not described in the doc block above; it is stored and returned as given.
     */
    private String suffix;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getInterceptName() {
        return interceptName;
    }

    public void setInterceptName(String interceptName) {
        this.interceptName = interceptName;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns an Integer. Comparing two Integer objects with == compares references, so compare
     * with equals or after a null-checked unboxing.
     */
    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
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

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Integer getUserMark() {
        return userMark;
    }

    public void setUserMark(Integer userMark) {
        this.userMark = userMark;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * May return null. Assigning it straight to an int throws NullPointerException when it is
     * null.
     */
    public Integer getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(Integer videoTime) {
        this.videoTime = videoTime;
    }
}
