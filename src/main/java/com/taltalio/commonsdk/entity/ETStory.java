/*
 * Serializable record of one story: author, content, image, time window, the viewer's collection
 * and like flags, and linked plan-course details in studentStoryDetailPlanVo. lookNum and
 * thumbsUpNum are Strings, while isTimeLimit is an int flag with no documented values.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETStory implements Serializable {
    public String createTime;
    public String id;
    /**
     * 开启类型,0-启用,1-禁用
     */
    public int openType;
    public String fullName;
    public String portraitId;
    public String mediaType;
    public String storyContent;
    public String storyId;
    /**
     * 是否收藏,0-未收藏,1-已收藏
     */
    public int isCollection;
    public String storyImg;
    public String startTime;
    public String stopTime;

    public String storyImgMediaType;
    /**
     * 是否点赞,0-未点赞,1-已点赞
     */
    public int isThumbsUp;
    public String storyTitle;
    public String lookNum;
    public int isTimeLimit;
    public String thumbsUpNum;

    public ETPlanCourse studentStoryDetailPlanVo;
}
