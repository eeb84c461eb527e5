/*
 * Mutable request holder of public fields with no logic. Callers fill the subset a call needs:
 * room and group ids, sign-in values, activity and discussion ids, vote details, or class and
 * student lists. Everything else stays null, or 0 for the int fields type, pageNum and pageSize.
 * List fields such as userIds, voteOptions and discussFileQueryQo must be assigned before use
 * because none is initialized here.
 */
package com.taltalio.commonsdk.api.request;

import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETClassStudent;
import com.taltalio.commonsdk.entity.ETDiscussFileQueryQo;
import com.taltalio.commonsdk.entity.ETVoteOptions;

import java.util.List;

public class ETRQIm {
    /**
     * roomId is a primitive long here, so it reads 0 when unset; ETRQLive keeps its roomId as a
     * String instead.
     */
    public long roomId;

    public String groupId;

    public String courseId;

    public String courseName;

    public String classId;

    public String userId;

    public String terminal;

    public String taskId;
    //用户ids
    public List<String> userIds;

    public String platform;

    public String id;

    public String code;

    public String signId;

    public String signCode;

    public String signTitle;

    public String signDesc;

    public String signType;

    public String signTime;

    public String signOutType;

    public String validType;

    /**
     * pageNum and pageSize are ints, so an unset page request reads as page 0 with size 0, not as
     * absent.
     */
    public int pageNum;

    public String  ifImportUser;
    public String  isSave;

    public int pageSize;

    public String option;
    public String saveType;
    public String originType;
    public String activityId;
    public String activityStatus;
    public String activityType;
    public String activityDiscussId;
    public String activityDiscussCommemtId;
    public String activityDiscussCommentId;
    public String activityDiscussCommemtReplyId;
    public String activityDiscussCommentContent;
    public List<ETDiscussFileQueryQo> discussFileQueryQo;

    public int type;
    public String minute;

    public String tag;
    /**
     * Null until a caller assigns a list of ETVoteOptions; nothing here builds or checks the
     * options.
     */
    public List<ETVoteOptions> voteOptions;
    //投票描述
    public String voteDescription;

    public String voteType;

    public String signDateId;

    public String schoolId;

    public String submitType;

    public String businessId;
    public String businessName;

    public String modelType;

    public String initiator;
    public String content;
    public String title;
    public String time;
    public String supportComment;
    public String selectNumber;

    /**
     * classAddQos and classQoList share the element type ETClass but are separate lists, and each
     * is null until set.
     */
    public List<ETClass> classAddQos;
    public List<ETClassStudent> stuQoList;
    public List<ETClass> classQoList;
    public String  sysFlag;
    //投票标题
    public String  voteTitle;
    public String signOrSignOutType;

}
