/*
 * Mutable request holder whose public fields are assigned directly by callers, with no validation
 * or logic of its own. Most values, flags and counts included, are kept as strings. userNum,
 * createNum, createAuth, pageNum and pageSize are ints that read 0 when unset. Only the attachment
 * list is private and goes through its own accessor pair.
 */
package com.taltalio.commonsdk.api.request;

import com.taltalio.commonsdk.entity.ETFjListInfo;

import java.util.List;

public class ETRQCircle {
    public String content;

    public String fjUrls;
    public String fjType;
    public String id;
    public String labels;
    public String remark;
    public String catagoryId;
    public String circleName;
    public String anonyAvatar;
    public String commentId;
    public String firstComId;
    public String anonyName;
    public String mediaType;
    public String ifAnony;
    public String duration;

    public int userNum;
    public int createNum;
    public String circleRemark;
    public int createAuth;
    public String joinAuth;
    public String joinType;
    public String openRange;
    public String ifAudit;
    public String circleId;
    public String auditAction;
    /**
     * Unlike the other fields this one is private: callers read it with fjList() and replace it
     * with setFjListInfos, which stores the caller's list reference itself rather than a copy.
     */
    private List<ETFjListInfo> fjList;
    public String topicType;
    public String topicId;
    public String topicTitle;
    public String coverId;
    public String coverUrl;
    public String coverFile;
    public String videoCoverUrl;
    public String ifJoinAudit;
    public String circleJoinType;
    public String ifTopicAnony;
    public String platform;
    public String imgIds;
    public String businessType;
    /**
     * ExtraBean declares no members, so this field carries nothing beyond being null or non-null.
     */
    public ExtraBean extra;
    public int pageNum;
    public int pageSize;
    public String searchName;
    public String searchValue;
    public String lastComId;
    public String businessId;
    public String businessName;
    public String businessAuthor;
    public String toUser;
    public String otherName;
    public String reportReason;
    public String reportType;
    public String toUserId;
    public String memberId;
    public String objId;
    public String objType;
    public String orgId;
    public boolean isSatistics;

    public List<ETFjListInfo> fjList() {
        return fjList;
    }

    public void setFjListInfos(List<ETFjListInfo> fjListInfos) {
        fjList = fjListInfos;
    }

    public static class ExtraBean {}
}
