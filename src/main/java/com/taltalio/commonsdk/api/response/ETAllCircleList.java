/*
 * Serializable entry for one circle in a circle list reply, holding its id, name, description,
 * owner, counts, creation time and cover URL; every field is private and no accessors are
 * declared.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;

public class ETAllCircleList implements Serializable {
    private String circleId;//圈子id
    private String circleName;//圈子名称
    private String circleRemark;//圈子介绍
    private String circleOwner;//圈子创建者姓名
    private String memberNum;//会员数
    private int browseNum;//浏览量
    private String ifFocus;
    private int topicNum;//话题数
    private int discussNum;//讨论数
    private String publishTime;//创建时间
    private String coverUrl;
}
