/*
 * One topic in a list of all topics, holding its content, author, circle, attachments, replies,
 * counters and viewer flags. Flags come in two forms: ifFocus is an int, while ifAnony, ifSelf,
 * ifTop and ifPraise are strings holding 1 or 0.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * 查看全部
 *
 */


public class EtAllTopicList implements Serializable {

    /**
     * content : 哼哼哼哼
     * fjType : 3
     * isDeleted : 3
     * topicTitle : 1231
     * publishTime : 2020-09-21 11:01:07
     * ifPraise : 0
     * watchNum : 0
     * topicId : 54444353451665408
     * userId : 1
     * pubTime : 2020-09-21 11:01:07
     * userName : 超级管理员
     * circleId : 48424588668947
     * circleName : 圈子名称
     * coverUrl : http://localhost:8082/datas/files/fid/55290320229199872
     */

    public String content;
    public String fjType;
    public String isDeleted;
    public String topicTitle;
    public String publishTime;
    public String ifPraise;
    public String userId;
    public String duration;
    public String pubTime;
    public String userName;
    public String circleId;
    public String circleName;
    public String coverUrl;
    public String topicId;
    public String circleOrgName;
    public String circleOwner;
    public String orgId;
    /**
     * Attachments arrive both as plain URLs in fjUrl and as ETFjList entries in fjList; the two
     * lists are separate and nothing here keeps them in step.
     */
    public List<String> fjUrl;
    public List<ETFjList> fjList;
    private List<EtAllreplyList> replyList;
    public int browseNum;//浏览次数0
    public int praiseNum;
    public int discussNum;
    public int topicType;//话题类型：1是教学圈，2是教研圈，3是公共圈0
    public int ifFocus;//1表示已关注，0表示未关注
    public String videoCoverUrl;
    public String memberAvatar;//成员头像
    public String memberName;//成员姓名
    public String identityCircle;//成员身份

    public String avatarUrl;
    public String ifAnony;//1是匿名，0是非匿名
    public String ifSelf;//1表示自己，0不是自己
    public String ifTop;//1表示置顶，0不是置顶
}
