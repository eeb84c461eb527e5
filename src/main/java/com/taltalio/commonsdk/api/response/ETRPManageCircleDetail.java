/*
 * Holds the detail of one circle as a plain serializable value: its category, identity, cover and
 * description, owner, labels, the viewer's join and follow state, and counters for members, views
 * and topics. Each field is private and reached through one getter and setter pair with no checks
 * or conversion, so whatever string, null or list is handed in is stored and returned as is. Being
 * Serializable lets the whole object, its two lists included, be written with Java serialization
 * as long as the list instances themselves are serializable.
 */
package com.taltalio.commonsdk.api.response;

import java.io.Serializable;
import java.util.List;

//圈子详情返回
public class ETRPManageCircleDetail implements Serializable{
    /**
     * Spelled catagoryId while its accessors are getCategoryId and setCategoryId; a mapper binding
     * by field name uses the key catagoryId, one binding by accessor name uses categoryId.
     */
    private String catagoryId;//圈子类别id
    private String categoryName;//圈子类别名字
    private String circleId;//圈子ID
    private String circleName;//圈子名称
    private String coverUrl;//封面
    private String circleOwner;//圈主
    private String circleDesc;
    private String mediaType;//封面视频类型
    /**
     * labels and labelIdsList are independent lists; nothing here keeps them the same length or in
     * matching order.
     */
    private List<String> labels;
    private List<String> labelIdsList;
    private String ifJoin;//是否加入
    /**
     * The member count is the only counter held as an int; browseNum, topicNum and commentNum are
     * strings, so comparing or summing them needs parsing first, and an unset memberNum reads as 0
     * rather than null.
     */
    private int memberNum;//成员数量
    private String identity;//身份
    private String browseNum;//浏览量
    private String topicNum;//话题数量
    private String ifFocus;//是否关注
    private String openRange;//圈子打开范围
    private String publishTime;//话题创建时间
    private String commentNum;//话题评论数量


    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getCategoryId() {
        return catagoryId;
    }

    public void setCategoryId(String catagoryId) {
        this.catagoryId = catagoryId;
    }

    public String getOpenRange() {
        return openRange;
    }

    public void setOpenRange(String openRange) {
        this.openRange = openRange;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCircleOwner() {
        return circleOwner;
    }

    public void setCircleOwner(String circleOwner) {
        this.circleOwner = circleOwner;
    }

    public String getCircleDesc() {
        return circleDesc;
    }

    public void setCircleDesc(String circleDesc) {
        this.circleDesc = circleDesc;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * object.
     */
    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getLabelIdsList() {
        return labelIdsList;
    }

    public void setLabelIdsList(List<String> labelIdsList) {
        this.labelIdsList = labelIdsList;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(String topicNum) {
        this.topicNum = topicNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getIfFocus() {
        return ifFocus;
    }

    public void setIfFocus(String ifFocus) {
        this.ifFocus = ifFocus;
    }

    public String getIfJoin() {
        return ifJoin;
    }

    public void setIfJoin(String ifJoin) {
        this.ifJoin = ifJoin;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
