package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

//圈子话题列表
public class ETSchoolTopicList implements Serializable{

    /**
     * browseNum : 0
     * circleId : 1392872380638363600
     * circleName : 测试话题
     * circleOwner : 1392872481447501800
     * content : abcdefghigklmn
     * coverUrl :
     * discussNum : 10
     * fjType : 3
     * fjUrl : []
     * ifFocus : 0
     * ifPraise : 0
     * isDeleted : 3
     * orgId : 1
     * praiseNum : 1
     * pubTime : 2020-09-16 16:43:26.0
     * replyList : [{"fromUid":"1292926448160075776","fromUser":"超级管理员","time":"2020-09-16 16:52:19.0","toUid":"1292926448160075776","toUser":"超级管理员"}]
     * topicTitle : test
     * topicType : 0
     * userId : 1392872481447501825
     * userName : 测试用户1900
     */

    private String content;
    /**
     * Private with no accessors, so only reflection can fill or read these fields.
     */
    private String fjType;
    private String isDeleted;
    private String topicTitle;
    private String publishTime;
    private String ifPraise;
    private String userId;
    private String userName;
    private String circleId;
    private String pubTime;
    private String orgId;
    private String circleName;
    private String circleOwner;
    private String coverUrl;
    /**
     * The wildcard element type reflects a sample that shows only an empty array, so elements need
     * a runtime type check.
     */
    private List<?> fjUrl;
    /**
     * Elements are EtAllreplyList, matching the fromUid, fromUser, toUid and toUser shape in the
     * sample.
     */
    private List<EtAllreplyList> replyList;
    private int browseNum;
    private int topicType;
    private int ifFocus;
    private int discussNum;
    private int praiseNum;

}
