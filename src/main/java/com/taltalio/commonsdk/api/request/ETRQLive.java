/*
 * Request holder extending ETRQPagination, with public fields set directly by callers and no
 * logic. liveStatus and taskStatus are boxed Integers, so unlike int fields they stay null when
 * unset. Every other scalar field here is a String, and the two list fields start null.
 */
package com.taltalio.commonsdk.api.request;

import com.taltalio.commonsdk.entity.ETFjListInfo;

import java.util.List;

public class ETRQLive extends ETRQPagination{
    public String liveTaskId;
    public String taskName;
    public String businessId;
    public String endTime;
    public String taskId;
    /**
     * Unboxing liveStatus or taskStatus into an int while it is null throws NullPointerException,
     * so check for null first.
     */
    public Integer liveStatus;
    public Integer taskStatus;
    public String avatarType;
    public String fullName;
    public String startTime;

    public String videoId;
    public String videoTime;
    public String lianmaiUserId;
    /**
     * userid and userId are separate fields that differ only in letter case; setting one leaves
     * the other null.
     */
    public String userid;
    public String initiator;

    public String streamId;
    public String userId;
    public String studentId;
    /**
     * studentIdList is a single String, while students holds a List; the two are filled
     * separately.
     */
    public String studentIdList;
    public String cameraUserId;
    public String platform;
    public String userType;
    public String roomId;
    public List<String> students;
    public String telNum;
    public String portraitId;
    public String humanName;
    public String createUserId;
    public String endUserId;
    public String fileds;
    public String objectStr;

    public List<ETFjListInfo> flListQos;

    public String isAll;
    public String  reportType;
    public String  reportReason;
    public String  kickUserType;

    //踢出人id
    public String kickUserId;

    public String   userMark;
    public String isNoTalking;
    public String isHandsUp;

    public String transcodeType;

    public String chatMessage;
    public String chatType;
}
